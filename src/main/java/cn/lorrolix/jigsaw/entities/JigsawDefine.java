/*
 * Bean describing one jigsaw: an id, the string references image, thumbnail, spine and frame, a
 * fragment count, a separate currFragments count and a section number. It has only getters and
 * setters, with no toString. The setters check nothing, so no bound between currFragments and
 * fragments is enforced here.
 */
package cn.lorrolix.jigsaw.entities;

public class JigsawDefine {
    private int id;
    private String image;
    private String thumbnail;
    private String spine;
    private String frame;
    private int fragments;
    /**
     * Kept apart from fragments and updated only through its own setter.
     */
    private int currFragments;
    private int section;

    public int getCurrFragments() {
        return currFragments;
    }

    public int getFragments() {
        return fragments;
    }

    public String getFrame() {
        return frame;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getSection() {
        return section;
    }

    public String getSpine() {
        return spine;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCurrFragments(int currFragments) {
        this.currFragments = currFragments;
    }

    public void setFragments(int fragments) {
        this.fragments = fragments;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setSpine(String spine) {
        this.spine = spine;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
