package util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.Map;

import app.action.ActionDefineParser;
import app.action.DropPathHelper;

/**
 * Reads an action file into the shared action store (DropPathHelper.getInstance().actionDefines).
 * The file's root holds one element per action; each is stored under "dataPath/name", its name
 * attribute, e.g. "action_dialog/DialogShow".
 */
public class ActionManager {

    public static void loadAction(String fileName, String dataPath) {
        XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(fileName));
        Map<String, Object> defines = DropPathHelper.getInstance().actionDefines;
        // Every child element is one action. A later child with the same name replaces the earlier
        // one under the same key.
        for (int i = 0; i < root.getChildCount(); i++) {
            XmlReader.Element node = root.getChild(i);
            ActionDefine define = ActionDefineParser.parseAction(node, 0);
            // XmlReader's getAttribute throws when the name attribute is missing, which stops the
            // load midway.
            defines.put(dataPath + "/" + node.getAttribute("name"), define);
        }
    }
}
