/*
 * Plain record of one shader entry with the same shape as Addon, holding an int id and three
 * strings that getters or the public fields read.
 */
package skin.boboiboy.skinboom.model;

public class Shaderku {

    public int id;
    public String nama_shaderku;
    public String shaderku_url;
    public String view_shaderku;

    public String getNama_shaderku() {
        return nama_shaderku;
    }

    public String getshaderku_url() {
        return shaderku_url;
    }

    public String getView_shaderku() {
        return view_shaderku;
    }

    public Shaderku(int id, String nama_shaderku, String shaderku_url, String view_shaderku) {
        this.id = id;
        this.nama_shaderku = nama_shaderku;
        this.shaderku_url = shaderku_url;
        this.view_shaderku = view_shaderku;
    }

    /**
     * Leaves id at 0 and the three strings null until callers assign them.
     */
    public Shaderku() {
    }
}
