/*
 * Data holder for one selectable language: its locale, display name, display image and
 * description.
 */
package game.define;

public class LanguageDefine {
    public String locale;
    public String displayName;
    public String displayImage;
    public String description;

    /**
     * String fields are printed in single quotes, and a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "LanguageDefine{" +
                "locale='" + locale + '\'' +
                ", displayName='" + displayName + '\'' +
                ", displagImage='" + displayImage + '\'' +
                ", desc='" + description + '\'' +
                '}';
    }
}
