/*
 * Holds one room's definition: its name, the roles that plot lines can name as speakers, and its
 * build steps; BuildPlotManager reaches the role list through a step's back-reference to find a
 * speaker's image.
 */
package cn.lorrolix.buildroom.entities;

import java.util.List;

public class BuildRoomDefine {
    private List<BuildRoleDefine> roleDefines;
    private String roomName;
    private List<BuildStepDefine> stepDefines;

    public List<BuildRoleDefine> getRoleDefines() {
        return roleDefines;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<BuildStepDefine> getStepDefines() {
        return stepDefines;
    }

    public void setRoleDefines(List<BuildRoleDefine> roleDefines) {
        this.roleDefines = roleDefines;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStepDefines(List<BuildStepDefine> stepDefines) {
        this.stepDefines = stepDefines;
    }
}
