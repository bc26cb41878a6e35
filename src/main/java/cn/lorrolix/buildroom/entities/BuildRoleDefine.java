package cn.lorrolix.buildroom.entities;

/**
 * A role that speaks in a room's plots: its id (what Plot.getRole names) and its picture.
 */
public class BuildRoleDefine {
    private String id;
    private String image;

    /**
     * Must match what Plot.getRole returns for the role to be found.
     */
    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
