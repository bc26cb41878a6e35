/*
 * Lists four foods, each with a code, an image path, a time and three prices; getFoodType finds
 * one by its code.
 */
package cn.lorrolix.petsystem.enums;

public enum FoodType{
	
	food1("a1","pet/food1",480,100,450,800),
	food2("a2","pet/food2",480,100,450,800),
	food3("a3","pet/food3",480,100,450,800),
	food4("a4","pet/food4",480,100,450,800);
	
	public String code;
	public String imageName;
	public int time;
	public int price;
	public int price5;
	public int price10;
	
	private FoodType(String code,String imageName,int time,int price,int price5,int price10){
		this.code = code;
		this.imageName = imageName;
		this.time = time;
		this.price = price;
		this.price5 = price5;
		this.price10 = price10;
	}
	
	/**
	 * Scans the values in declaration order and returns the first code match, or null if none
	 * matches; getFoodType("a3") gives food3, and a null code also gives null.
	 */
	public static FoodType getFoodType(String code){
		for(FoodType type:FoodType.values()){
			if(type.code.equals(code)) return type;
		}
		return null;
	}
	
	
}
