/*
 * A single lock overlay with code and image; getLockType finds it by code and throws
 * NullPointerException on a null code.
 */
package cn.lorrolix.match3.core.enums;

public enum LockType {
	lock("a2", "element/lock");
	
	
	public String code;
	public String imageName;
	
	LockType(String code, String imageName){
		this.code = code;
		this.imageName = imageName;
	}
	
	public static LockType getLockType(String code){
		for(LockType lt:values()){
			if(code.equals(lt.code))return lt;
		}
		return null;
	}
	
	
}
