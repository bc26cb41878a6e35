/*
 * Command-line helper that loads a layout, takes the children of its contentGroup, sorts them by
 * their numeric names and prints one Step XML element per child. Position, size and z index come
 * from each actor; time, price, speedPrice, changePrice, key and level are the same fixed values
 * for every line.
 */
package cn.lorrolix.buildroom.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.guide.util.GameUtils;

public class BuildStepGenerator {
	public static String FILE_PATH = "ui/build/roomJ_template.xml";
	public static void main(String[] args) {
		// The layout must contain a Group named contentGroup, or the cast and the child lookup
		// fail.
		Group group = (Group)GameUtils.createGroup(FILE_PATH).findActor("contentGroup");
		
		Array<Actor> children = group.getChildren();
		List<Actor> childrenList = new ArrayList<Actor>();
		for(Actor actor:children) {
			childrenList.add(actor);
		}
		// Sorts in ascending numeric order of the actor names, so "2" comes before "10"; a name
		// that is not an integer throws NumberFormatException.
		Collections.sort(childrenList, new Comparator<Actor>() {
			public int compare(Actor o1, Actor o2) {
				int id1 = Integer.parseInt(o1.getName());
				int id2 = Integer.parseInt(o2.getName());
				return id1 - id2;
			}
		});
		
		for(Actor actor:childrenList) {
			String stepXml = toString(actor);
			System.out.println(stepXml);
		}
		
	}

	/**
	 * Builds a self-closing Step element by string concatenation, with no escaping. E.g. an actor
	 * named "3" at (10, 20), size 100×50 and z index 2 gives id="3" x="10.0" y="20.0" w="100.0"
	 * h="50.0" z="2" images="roomJ/3", because float values print with a decimal point.
	 */
	private static String toString(Actor actor) {
		StringBuffer sb = new StringBuffer();
		String id = actor.getName();
		String x = actor.getX()+"";
		String y = actor.getY()+"";
		String width = actor.getWidth()+"";
		String height = actor.getHeight()+"";
		String z = actor.getZIndex()+"";
		String stepId = "roomJ/"+id;
		String time = "90";
		String price = "12";
		String spedPrice = "50";
		String changePrice = "10";
		String key = "vbuild/build_01";
		String level = "1";
		sb.append("<Step id=\"");sb.append(id);sb.append("\" ");
		sb.append("x=\"");sb.append(x);sb.append("\" ");
		sb.append("y=\"");sb.append(y);sb.append("\" ");
		sb.append("w=\"");sb.append(width);sb.append("\" ");
		sb.append("h=\"");sb.append(height);sb.append("\" ");
		sb.append("z=\"");sb.append(z);sb.append("\" ");
		sb.append("images=\"");sb.append(stepId);sb.append("\" ");
		sb.append("time=\"");sb.append(time);sb.append("\" ");
		sb.append("price=\"");sb.append(price);sb.append("\" ");
		sb.append("speedPrice=\"");sb.append(spedPrice);sb.append("\" ");
		sb.append("changePrice=\"");sb.append(changePrice);sb.append("\" ");
		sb.append("key=\"");sb.append(key);sb.append("\" ");
		sb.append("level=\"");sb.append(level);sb.append("\" />");
		
		return sb.toString();
	}
}
