/*
 * Holds the settings of one pet definition as private fields, each with a getter and a setter and
 * nothing else. There are no constructor arguments, checks or derived values, so a value reads
 * back exactly as it was last set.
 */
package cn.lorrolix.petsystem.entities;

public class PetDefine {
	/**
	 * Until a setter runs, each String field is null and each int or float field is zero, so code
	 * that reads an unset definition gets those defaults rather than an error.
	 */
	private String name;
	private int level;
	private int happyValue;
	private int egg;
	private int time;
	private String spine;
	private float scale;
	private float offsetY;
	private String idle;
	private String feed;
	private String eat;
	/**
	 * eatX and eatY are a separate float pair beside the eat string; nothing here links them to
	 * eat or checks their range.
	 */
	private float eatX;
	private float eatY;
	private float w;
	private float h;
	
	/**
	 * washUp and wash are independent strings; setting one leaves the other unchanged.
	 */
	private String washUp;
	private String wash;
	
	private String touch;
	private String happy;
	public String getEat() {
		return eat;
	}
	public float getEatX() {
		return eatX;
	}
	public float getEatY() {
		return eatY;
	}
	public int getEgg() {
		return egg;
	}
	public String getFeed() {
		return feed;
	}
	public float getH() {
		return h;
	}
	public String getHappy() {
		return happy;
	}
	public int getHappyValue() {
		return happyValue;
	}
	public String getIdle() {
		return idle;
	}
	public int getLevel() {
		return level;
	}
	public String getName() {
		return name;
	}
	public float getOffsetY() {
		return offsetY;
	}
	public float getScale() {
		return scale;
	}
	public String getSpine() {
		return spine;
	}
	public int getTime() {
		return time;
	}
	public String getTouch() {
		return touch;
	}
	public float getW() {
		return w;
	}
	public String getWash() {
		return wash;
	}
	public String getWashUp() {
		return washUp;
	}
	/**
	 * Setters store the argument as given, including null for String fields, with no trimming or
	 * validation.
	 */
	public void setEat(String eat) {
		this.eat = eat;
	}
	public void setEatX(float eatX) {
		this.eatX = eatX;
	}
	public void setEatY(float eatY) {
		this.eatY = eatY;
	}
	public void setEgg(int egg) {
		this.egg = egg;
	}
	public void setFeed(String feed) {
		this.feed = feed;
	}
	public void setH(float h) {
		this.h = h;
	}
	public void setHappy(String happy) {
		this.happy = happy;
	}
	public void setHappyValue(int happyValue) {
		this.happyValue = happyValue;
	}
	public void setIdle(String idle) {
		this.idle = idle;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	public void setScale(float scale) {
		this.scale = scale;
	}
	public void setSpine(String spine) {
		this.spine = spine;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public void setTouch(String touch) {
		this.touch = touch;
	}
	public void setW(float w) {
		this.w = w;
	}
	public void setWash(String wash) {
		this.wash = wash;
	}
	public void setWashUp(String washUp) {
		this.washUp = washUp;
	}
	
	
}
