/*
 * Pairs each category, eat and bathe, with an image path string.
 */
package cn.lorrolix.petsystem.enums;

public enum CategoryType{
	
	eat("pet/eatOn"),bathe("pet/batheOn");
	
	public String imageName ;
	
	private CategoryType(String imageName){
		this.imageName = imageName;
	}
	
	
}
