package app.util;

import com.badlogic.gdx.utils.XmlReader;

import app.io.TextDecoder;
import app.model.LocaleInfo;

import java.util.ArrayList;
import java.util.List;

public class LocaleLoader {
    public List<LocaleInfo> locales;

    public static LocaleLoader instance;

    public List<LocaleInfo> loadLocales(String fileName) {
        // Assumes decode returns XML text; parse fails on anything else.
        String str = TextDecoder.decode(fileName);
        XmlReader reader = new XmlReader();
        XmlReader.Element root = reader.parse(str);
        List<LocaleInfo> ls = new ArrayList<LocaleInfo>();
        int localeCount = root.getChildCount();
        for (int i = 0; i < localeCount; i++) {
            XmlReader.Element localeElem = root.getChild(i);
            // Missing attributes become null fields instead of throwing.
            String locale = localeElem.getAttribute("locale",null);
            String name = localeElem.getAttribute("display_name",null);
            String image = localeElem.getAttribute("display_image",null);
            String desc = localeElem.getAttribute("desc",null);
            LocaleInfo obj = new LocaleInfo();
            obj.locale = locale;
            obj.displayName = name;
            obj.displayImage = image;
            obj.desc = desc;
            // Order follows the XML child order; nothing is deduplicated by locale.
            ls.add(obj);
        }
        return ls;
    }

}
