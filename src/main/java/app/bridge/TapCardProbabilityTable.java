/*
 * Turns an encoded XML config into probability records and looks records up by level and sub.
 * parseConfig decodes the text, reads each direct child of the root element as one record, and
 * returns a new list without storing it. findProbability scans the entries field instead, so a
 * caller must place the parsed list there before any lookup.
 */
package app.bridge;

import app.util.LogUtil;
import text.TextDecoder;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

public class TapCardProbabilityTable {

    /**
     * Shared holder; nothing in this class assigns it.
     */
    public static TapCardProbabilityTable instance;

    /**
     * Read by findProbability; parseConfig does not fill it.
     */
    public List<TapCardProbabilityDefine> entries;

    /**
     * Scans in list order, so when level/sub pairs repeat, the first one wins. Returns null when
     * nothing matches, and callers must handle that. For level=2, sub=1 it returns the first
     * record carrying exactly those two values.
     */
    public final TapCardProbabilityDefine findProbability(int level, int sub) {
        LogUtil.info("innerGetTapCardProbability() - level=" + level + ",sub=" + sub);

        for (TapCardProbabilityDefine e : this.entries) {
            if (e.level == level && e.sub == sub) {
                return e;
            }
        }

        return null;
    }

    public final List<TapCardProbabilityDefine> parseConfig(String configData) {

        //decode
        String content = TextDecoder.decode(configData);

        List<TapCardProbabilityDefine> entries = new ArrayList<TapCardProbabilityDefine>();
        XmlReader reader = new XmlReader();
        // The root's own tag and attributes are ignored; only its direct children become records.
        // Malformed XML makes parse throw.
        XmlReader.Element levels = reader.parse(content);

        int len = levels.getChildCount();

        for (int i = 0; i < len; i++) {
            XmlReader.Element level = levels.getChild(i);

            // Missing numbers default to 0 and missing strings to empty. So <e level="2" sub="1"
            // real="a" realAmount="5"/> gives level 2, sub 1, real "a", realAmount 5, vip "", and
            // every fake amount 0.
            int iLevel = level.getInt("level", 0);
            int iSub = level.getInt("sub", 0);

            String real = level.get("real", "");
            int realAmount = level.getInt("realAmount", 0);

            String vip = level.get("vip", "");
            int vipAmount = level.getInt("vipAmount", 0);

            String fake1 = level.get("fake1", "");
            int fake1Amount = level.getInt("fake1Amount", 0);

            String fake2 = level.get("fake2", "");
            int fake2Amount = level.getInt("fake2Amount", 0);

            String fake3 = level.get("fake3", "");
            int fake3Amount = level.getInt("fake3Amount", 0);

            String fake4 = level.get("fake4", "");
            int fake4Amount = level.getInt("fake4Amount", 0);

            String fake5 = level.get("fake5", "");
            int fake5Amount = level.getInt("fake5Amount", 0);

            String fake6 = level.get("fake6", "");
            int fake6Amount = level.getInt("fake6Amount", 0);
            int doubleNotice = level.getInt("doubleNotice", 0);

            // Records keep the children's order, which decides which duplicate findProbability
            // sees first.
            TapCardProbabilityDefine entry = new TapCardProbabilityDefine();
            entry.level = iLevel;
            entry.sub = iSub;
            entry.real = real;
            entry.realAmount = realAmount;
            entry.vip = vip;
            entry.vipAmount = vipAmount;
            entry.fake1 = fake1;
            entry.fake1Amount = fake1Amount;
            entry.fake2 = fake2;
            entry.fake2Amount = fake2Amount;
            entry.fake3 = fake3;
            entry.fake3Amount = fake3Amount;
            entry.fake4 = fake4;
            entry.fake4Amount = fake4Amount;
            entry.fake5 = fake5;
            entry.fake5Amount = fake5Amount;
            entry.fake6 = fake6;
            entry.fake6Amount = fake6Amount;
            entry.doubleNotice = doubleNotice;

            entries.add(entry);
        }

        return entries;
    }

    /**
     * Mutable record for one level/sub pair. The real, vip and six fake slots each pair a string
     * with an amount, plus a doubleNotice value.
     */
    public static class TapCardProbabilityDefine {
        public int level;
        public int sub;

        public String real;
        public int realAmount;

        public String vip;
        public int vipAmount;

        public String fake1;
        public int fake1Amount;

        public String fake2;
        public int fake2Amount;

        public String fake3;
        public int fake3Amount;

        public String fake4;
        public int fake4Amount;

        public String fake5;
        public int fake5Amount;

        public String fake6;
        public int fake6Amount;

        public int doubleNotice;

        @Override
        public String toString() {
            return "TapCardProbabilityDefine{" +
                    "level=" + level +
                    ", sub=" + sub +
                    ", real='" + real + '\'' +
                    ", realAmount=" + realAmount +
                    ", vip='" + vip + '\'' +
                    ", vipAmount=" + vipAmount +
                    ", fake1='" + fake1 + '\'' +
                    ", fake1Amount=" + fake1Amount +
                    ", fake2='" + fake2 + '\'' +
                    ", fake2Amount=" + fake2Amount +
                    ", fake3='" + fake3 + '\'' +
                    ", fake3Amount=" + fake3Amount +
                    ", fake4='" + fake4 + '\'' +
                    ", fake4Amount=" + fake4Amount +
                    ", fake5='" + fake5 + '\'' +
                    ", fake5Amount=" + fake5Amount +
                    ", fake6='" + fake6 + '\'' +
                    ", fake6Amount=" + fake6Amount +
                    ", doubleNotice=" + doubleNotice +
                    '}';
        }
    }

}
