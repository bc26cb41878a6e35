/*
 * Pairs each speed option with a price and a number of minutes; plus1Day computes 60*24 = 1440
 * minutes.
 */
package cn.lorrolix.petsystem.enums;

public enum SpeedType{
	
	//price,minutes
	plus15Min(0,15),plus30Min(200,30),plus1Hour(300,60),plus1Day(3000,60*24);
	
	public String code;
	
	public int price;
	public int minutes;
	private SpeedType(int price,int minutes){
		this.price = price;
		this.minutes = minutes;
	}
	
}
