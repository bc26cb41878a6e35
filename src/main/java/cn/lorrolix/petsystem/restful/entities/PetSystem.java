/*
 * Carries a user's pet-system state and matches PetSystemBean field for field, except that foods
 * and soaps are Strings instead of maps.
 */
package cn.lorrolix.petsystem.restful.entities;

public class PetSystem{

    private Integer id;
    private Integer userId;

    /**
     * foods and soaps are opaque strings here; this class does no parsing or format check, so the
     * setters accept any text or null.
     */
    private String foods;
    private String soaps;

    /**
     * petCount, happyValue and lastPetLevel are primitive ints and default to zero.
     */
    private int petCount;
    private int happyValue;
    private int lastPetLevel;

    public String getFoods() {
        return foods;
    }

    public int getHappyValue() {
        return happyValue;
    }

    public Integer getId() {
        return id;
    }

    public int getLastPetLevel() {
        return lastPetLevel;
    }

    public int getPetCount() {
        return petCount;
    }

    public String getSoaps() {
        return soaps;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setFoods(String foods) {
        this.foods = foods;
    }

    public void setHappyValue(int happyValue) {
        this.happyValue = happyValue;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastPetLevel(int lastPetLevel) {
        this.lastPetLevel = lastPetLevel;
    }

    public void setPetCount(int petCount) {
        this.petCount = petCount;
    }

    public void setSoaps(String soaps) {
        this.soaps = soaps;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }


}
