/*
 * Reads a language list from an XML file. The text that TextDecoder.decode returns for the file
 * name is parsed, and each child of the root becomes a LanguageDefine. Its fields come from the
 * locale, display_name, display_image and desc attributes, and any attribute that is missing stays
 * null. The list is returned to the caller; the method does not store it in locales.
 */
package app.util;

import com.badlogic.gdx.utils.XmlReader;

import text.TextDecoder;
import game.define.LanguageDefine;

import java.util.ArrayList;
import java.util.List;

public class LocaleLoader {
    public List<LanguageDefine> locales;

    public static LocaleLoader instance;

    public List<LanguageDefine> loadLocales(String fileName) {
        String str = TextDecoder.decode(fileName);
        XmlReader reader = new XmlReader();
        XmlReader.Element root = reader.parse(str);
        List<LanguageDefine> ls = new ArrayList<LanguageDefine>();
        int localeCount = root.getChildCount();
        // List order follows the child order in the file.
        for (int i = 0; i < localeCount; i++) {
            XmlReader.Element localeElem = root.getChild(i);
            String locale = localeElem.getAttribute("locale",null);
            String name = localeElem.getAttribute("display_name",null);
            String image = localeElem.getAttribute("display_image",null);
            String desc = localeElem.getAttribute("desc",null);
            LanguageDefine obj = new LanguageDefine();
            obj.locale = locale;
            obj.displayName = name;
            obj.displayImage = image;
            obj.description = desc;
            ls.add(obj);
        }
        return ls;
    }

}
