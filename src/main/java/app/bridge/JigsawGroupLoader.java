/*
 * For each name, decodes the text through TextDecoder, parses it as XML and finds the first Group
 * child of the root whose id is "jigsawGroup". It records that element's child count as a
 * GroupInfo, added to groupList in input order and to groupsByName.
 */
package app.bridge;

import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import text.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JigsawGroupLoader {
	public List<String> names;
	public XmlReader reader;
	public List<GroupInfo> groupList = new ArrayList<GroupInfo>();
	public Map<String, GroupInfo> groupsByName = new HashMap<String, GroupInfo>();
	
	public JigsawGroupLoader(List<String> names) {
		this.names = names;
		reader = new XmlReader();
		for(String name : this.names){
			GroupInfo info = new GroupInfo();
			String xml = TextDecoder.decode(name);
			Element root = reader.parse(xml);
			Element elem = null;
			for(Element e : root.getChildrenByName("Group")){
				if("jigsawGroup".equals(e.getAttribute("id", null))){
					elem = e;
					break;
				}
			}
			// Each document must contain such a group; otherwise elem is still null here and
			// getChildCount throws. A repeated name adds a second list entry but replaces the map
			// entry.
			int elemCnt = elem.getChildCount();
			info.path = name;
			info.childCount = elemCnt;
			groupsByName.put(name, info);
			groupList.add(info);
		}
	}
	
	public static class GroupInfo{
		public String path;
		public int childCount;
	}
}
