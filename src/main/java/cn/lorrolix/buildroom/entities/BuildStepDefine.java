/*
 * Describes one build step of a room: prices, icon and resource identifiers, a key, and the plot
 * lines to play for it. BuildPlotManager reads the plots and follows the back-reference to the
 * owning room to find each speaker's role.
 */
package cn.lorrolix.buildroom.entities;

import java.util.List;

public class BuildStepDefine {
    /**
     * Back-reference to the owning room; BuildPlotManager.getRole follows it to the room's role
     * list, so it must be set before this step's plots are shown.
     */
    private BuildRoomDefine buildRoomDefine;
    private int changePrice;
    /**
     * Click action starts enabled and resource type starts as "Image"; both keep those values
     * unless a setter replaces them.
     */
    private boolean clickAction = true;
    private String[] iconImages;
    private String iconType;
    private int id;
    private String key;
    /**
     * BuildPlotManager removes plots from the front of this list as it shows them, so after a full
     * run the list is empty and starting the same step again finishes at once.
     */
    private List<Plot> plots;
    private int price;
    private String replaceId;
    private String[] resourceIds;
    private String resourceType = "Image";
    private int z;

    public BuildRoomDefine getBuildRoomDefine() {
        return buildRoomDefine;
    }

    public int getChangePrice() {
        return changePrice;
    }

    public String[] getIconImages() {
        return iconImages;
    }

    public String getIconType() {
        return iconType;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public List<Plot> getPlots() {
        return plots;
    }

    public int getPrice() {
        return price;
    }

    public String getReplaceId() {
        return replaceId;
    }

    public String[] getResourceIds() {
        return resourceIds;
    }

    public String getResourceType() {
        return resourceType;
    }

    public int getZ() {
        return z;
    }

    public boolean isClickAction() {
        return clickAction;
    }

    public void setBuildRoomDefine(BuildRoomDefine buildRoomDefine) {
        this.buildRoomDefine = buildRoomDefine;
    }

    public void setChangePrice(int changePrice) {
        this.changePrice = changePrice;
    }

    public void setClickAction(boolean clickAction) {
        this.clickAction = clickAction;
    }

    public void setIconImages(String[] iconImages) {
        this.iconImages = iconImages;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPlots(List<Plot> plots) {
        this.plots = plots;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReplaceId(String replaceId) {
        this.replaceId = replaceId;
    }

    public void setResourceIds(String[] resourceIds) {
        this.resourceIds = resourceIds;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setZ(int z) {
        this.z = z;
    }
}
