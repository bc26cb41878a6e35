/*
 * Turns an XML action element into an ActionDefine tree that ActionFactory later builds into
 * scene2d actions. The type attribute picks the action type, every attribute is copied into props,
 * and container types recurse into their child elements one level deeper.
 */
package app.action;

import app.util.StringUtils;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.uiediter.entry.ActionDefine;

/**动作的定义解析器*/
public class ActionDefineParser {

	public static ActionDefine parseAction(XmlReader.Element node ,int level){
		ActionDefine action = new ActionDefine();
		String type = node.getAttribute("type");
		ActionDefine.ActionType t = null;
		for(ActionDefine.ActionType at: ActionDefine.ActionType.values ()){
			// A type with no matching code leaves actionType null, and ActionFactory.createAction
			// returns null for such a define.
			if(at.code.equals(type)){
				t = at;
				break;
			}
		}

		String id = node.getAttribute("id",null);
		if(StringUtils.isNotEmpty(id)){
			action.id = id;
		}
		action.actionType = t;

		ObjectMap<String, String> attributes = node.getAttributes();
		ObjectMap.Keys<String> keys = attributes.keys();
		while(keys.hasNext){
			String key = keys.next();
			String value = attributes.get(key);
			action.props.put(key, value);
		}

		// Only these four container types read child elements; children under any other type are
		// ignored.
		if(  t==ActionDefine.ActionType.sequence ||  t==ActionDefine.ActionType.parallel || t==ActionDefine.ActionType.repeat ||  t==ActionDefine.ActionType.forever){
			int childCount = node.getChildCount();
			for(int i=0;i<childCount;i++){
				XmlReader.Element child = node.getChild(i);
				ActionDefine subAction = parseAction(child, level+1);
				action.actions.add(subAction);
			}
		}
		return action;
	}

}
