/*
 * Plain record of one add-on entry, holding an int id and three strings that the full constructor
 * or direct writes to the public fields can set.
 */
package skin.boboiboy.skinboom.model;

public class Addon {

    public int id;
    public String nama_addon;
    public String addon_url;
    public String view_addon;

    public String getNama_addon() {
        return nama_addon;
    }

    public String getaddon_url() {
        return addon_url;
    }

    public String getView_addon() {
        return view_addon;
    }

    public Addon(int id, String nama_addon, String addon_url, String view_addon) {
        this.id = id;
        this.nama_addon = nama_addon;
        this.addon_url = addon_url;
        this.view_addon = view_addon;
    }

    /**
     * Leaves id at 0 and the three strings null until they are assigned.
     */
    public Addon() {
    }
}
