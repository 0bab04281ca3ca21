package skin.boboiboy.skinboom.model;

/**
 * One file of the Drive folder's listing; name is the file's name with its extension.
 */
public class Skin {

    public String name;

    public String getName() {
        return name;
    }

    /**
     * The name is kept with its extension; DetailActivity's title drops it.
     */
    public Skin(String name) {
        this.name = name;
    }
}
