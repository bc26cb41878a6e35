/*
 * Lists four pet types, each with a code, a pet image, a background image and an index, and looks
 * them up by code or by index.
 */
package cn.lorrolix.petsystem.enums;

public enum PetType{
	
	petA("petA","pet/petA","pet/petBgA",0),
	petB("petB","pet/petB","pet/petBgB",1),
	petC("petC","pet/petC","pet/petBgC",2),
	petD("petD","pet/petD","pet/petBgD",3);
	
	public String code;//petA
	public String image;//image name
	public String imageBg;//image bg name
	public int index;//0,1,2,3
	
	private PetType(String code,String image,String imageBg,int index){
		this.code = code;
		this.image = image;
		this.imageBg = imageBg;
		this.index = index;
	}
	
	public static PetType getPetType(String typeCode){
		for(PetType type:PetType.values()){
			if (type.code.equals(typeCode))
				return type;
		}
		return null;
	}
	
	/**
	 * Returns the type whose index field matches, or null; getPetType(2) gives petC and
	 * getPetType(4) gives null.
	 */
	public static PetType getPetType(int typeIndex){
		for(PetType type:PetType.values()){
			if (type.index == typeIndex)
				return type;
		}
		return null;
	}
	
}
