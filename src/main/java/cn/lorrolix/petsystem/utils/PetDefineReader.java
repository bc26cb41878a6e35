/*
 * Loads pet definitions from an XML file once, on the first getInstance call, and keeps them in
 * memory for lookups. Each direct child of the XML root becomes one PetDefine, and attributes
 * missing from an element fall back to fixed defaults. After that, getPetDefine scans the list for
 * a name and level pair, and getUpgradeSeconds turns that entry's minute count into seconds.
 * FILE_PATH must be set before the first getInstance call, because it is only read then.
 */
package cn.lorrolix.petsystem.utils;

import cn.lorrolix.petsystem.entities.PetDefine;

import text.TextDecoder;

import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.ArrayList;
import java.util.List;

public class PetDefineReader{
	/**
	 * This is read only while the singleton is first built, so changing it later does not reload
	 * the definitions.
	 */
	public static String FILE_PATH = "pets.xml";
	private static PetDefineReader instance;
	
	private List<PetDefine> defines;
	
	/**
	 * This is synchronized so that threads racing on the first call create and load just one
	 * instance, and later callers always get the already loaded list.
	 */
	public static synchronized PetDefineReader getInstance(){
		if(instance == null){
			instance = new PetDefineReader();
			List<PetDefine> fs = instance.load(FILE_PATH);
			instance.defines = fs;
		}
		return instance;
	}
	
	/**
	 *	加载 XML文件，依赖libgdx
	 */
	private List<PetDefine> load(String filePath) {
		String xml = TextDecoder.readText(filePath);
        List<PetDefine>ior= loadByXML(xml);
		return ior;
	}
	
	/**
	 * Each direct child of the root is parsed in document order, whatever its tag name, so the
	 * list order matches the file and duplicate name and level pairs are all kept.
	 */
	private List<PetDefine> loadByXML(String xml) {
		List<PetDefine> $services=new ArrayList<PetDefine>();
		XmlReader xmlr = new XmlReader();
		Element ele = xmlr.parse(xml);
		int count = ele.getChildCount();

		for (int i = 0; i < count; i++) {
			Element ele1 = ele.getChild(i);
			PetDefine petDefine = parsePetDefine(ele1);
			$services.add(petDefine);
		}
        return $services;
	}

	/**
	 * Attributes missing from the element fall back to defaults: text fields become empty, scale
	 * becomes 1, and every other number becomes 0.
	 */
	private PetDefine parsePetDefine(Element ele) {
		String name = ele.get("name","");
		int level = ele.getInt("level",0);
		String spine = ele.get("spine","");
		float scale = ele.getFloat("scale",1f);
		String idle = ele.get("idle","");//空闲动作
		String feed = ele.get("feed","");//喂养
		String eat = ele.get("eat","");//吃
		String wash = ele.get("wash","");//洗澡
		String washUp = ele.get("washUp","");//洗完后动作
		String touch = ele.get("touch","");//被点击
		String happy = ele.get("happy","");//欢乐状态
		float w = ele.getFloat("w",0);//显示宽
		float h = ele.getFloat("h",0);//显示高
		float eatX = ele.getFloat("eatX",0);//吃的动画位置偏移X
		float eatY = ele.getFloat("eatY",0);//吃的动画位置偏移Y
		float offsetY = ele.getFloat("offsetY",0);//偏移Y
		int time = ele.getInt("time",0);//升级需要多少分钟
		int happyValue = ele.getInt("hv",0);//快乐值
		int egg = ele.getInt("egg",0);//蛋
		
		PetDefine petDefine = new PetDefine();
		petDefine.setName(name);
		petDefine.setLevel(level);
		petDefine.setSpine(spine);
		petDefine.setScale(scale);
		petDefine.setIdle(idle);
		petDefine.setFeed(feed);
		petDefine.setEat(eat);
		petDefine.setWash(wash);
		petDefine.setWashUp(washUp);
		petDefine.setTouch(touch);
		petDefine.setHappy(happy);
		petDefine.setW(w);
		petDefine.setH(h);
		petDefine.setEatX(eatX);
		petDefine.setEatY(eatY);
		petDefine.setOffsetY(offsetY);
		petDefine.setTime(time);
		petDefine.setHappyValue(happyValue);
		petDefine.setEgg(egg);
		
		return petDefine;
	}

	/**
	 * A linear scan returns the first entry matching both name and level, or null if none does.
	 * The name must not be null, because equals is called on it.
	 */
	public PetDefine getPetDefine(String name, int level){
		for(PetDefine petDefine:defines){
			if(name.equals(petDefine.getName()) && level == petDefine.getLevel()){
				return petDefine;
			}
		}
		return null;
	}
	
	/**
	 * 获得升级需要的秒
	 * @param name
	 * @param level
	 */
	public int getUpgradeSeconds(String name, int level){
		// time is stored in minutes, so a definition with time 5 gives 300 seconds; an unknown
		// name or level gives 0.
		PetDefine petDefine = getPetDefine(name, level);
		if(petDefine!=null)
			return petDefine.getTime() * 60;
		return 0;
	}
}
