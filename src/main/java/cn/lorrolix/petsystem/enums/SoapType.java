/*
 * Lists four soaps, each with a code, soap and bubble image paths, a time, three prices, and a
 * width and height; getSoapType looks one up by its code.
 */
package cn.lorrolix.petsystem.enums;

public enum SoapType{
	
	soap1("b1","pet/soap1","pet/bubble",1440,150,650,1200,90,90),
	soap2("b2","pet/soap2","pet/bubble2",1440,150,650,1200,90,90),
	soap3("b3","pet/soap3","pet/bubble3",1440,150,650,1200,90,90),
	soap4("b4","pet/soap4","pet/bubble4",1440,150,650,1200,90,90);
	
	public String code;
	public String imageName;
	public String bubbleImageName;
	
	public int time;
	public int price;
	public int price5;
	public int price10;
	
	public boolean canWatchAd;
	public float width;
	public float height;
	
	/**
	 * Width and height are passed as int literals such as 90, which widen to the float 90.0.
	 */
	private SoapType(String code,String imageName,String bubbleImageName,int time,int price,int price5,int price10,float width,float height){
		this.code = code;
		this.imageName = imageName;
		this.bubbleImageName = bubbleImageName;
		this.time = time;
		this.price = price;
		this.price5 = price5;
		this.price10 = price10;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Uses the same linear search as FoodType, returning the first code match or null, so
	 * getSoapType("b2") gives soap2.
	 */
	public static SoapType getSoapType(String code){
		for(SoapType type:SoapType.values()){
			if(type.code.equals(code)) return type;
		}
		return null;
	}
	
}
