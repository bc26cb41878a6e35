/*
 * Static home for the shared REST services and the server session. The static block creates the
 * services when the class first loads. readSettings loads a properties file, and initSession turns
 * its "server.url" and "server.apiKey" into an ApiConfig mapping each service's URL key to a path
 * under that base. session stays null until initSession has run, and each call replaces it.
 */
package app.net;

import cn.lorrolix.restful.service.BuildRoomService;
import cn.lorrolix.restful.service.RedeemCodeService;
import cn.lorrolix.restful.service.RemoteConfigService;
import cn.lorrolix.restful.service.UserService;

import app.action.ApiConfig;

import cn.lorrolix.jigsaw.restful.services.JigsawInfoService;
import cn.lorrolix.jigsaw.restful.services.JigsawSystemService;
import cn.lorrolix.petsystem.restful.services.PetInfoService;
import cn.lorrolix.petsystem.restful.services.PetSystemService;
import cn.lorrolix.pk.core.restful.services.PKInfoService;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class ServiceRegistry {
    public static ApiConfig session;

    public static UserService userService = new UserService();
    public static RedeemCodeService redeemCodeService;

    static {
        // These two instances are built without keeping a reference; only their construction runs
        // here.
        new BuildRoomService();
        redeemCodeService = new RedeemCodeService();
        new RemoteConfigService();
    }

    /**
     * Reads the settings file (settings.properties under the assets root).
     */
    public static Properties readSettings(FileHandle file) {
        Properties settings = new Properties();
        // The reader is closed by try-with-resources, and any read failure becomes an unchecked
        // exception naming the file.
        try (Reader reader = file.reader("UTF-8")) {
            settings.load(reader);
        } catch (IOException e) {
            throw new RuntimeException("settings not readable,file=" + file, e);
        }
        return settings;
    }

    /**
     * Points the session at the server named by "server.url" (its tables under /records, the rank
     * query under /rank, the redeem codes under /codes) with the API key "server.apiKey".
     */
    public static void initSession(Properties settings) {
        // Paths are appended to the base as given; a base of B maps the user table to
        // B/records/users.
        String url = settings.getProperty("server.url");
        ApiConfig config = new ApiConfig(2);
        config.urls.put(UserService.URL_KEY, url + "/records/users");
        config.urls.put(UserService.URL_RANK, url + "/rank");
        config.urls.put(JigsawInfoService.URL_KEY, url + "/records/jigsaw_info");
        config.urls.put(JigsawSystemService.URL_KEY, url + "/records/jigsaw_system");
        config.urls.put(PetInfoService.URL_KEY, url + "/records/pet_info");
        config.urls.put(PetSystemService.URL_KEY, url + "/records/pet_system");
        config.urls.put(PKInfoService.URL_KEY, url + "/records/pk_info");
        config.urls.put(RedeemCodeService.URL_KEY_REDEEM_CODE, url + "/codes");
        config.urls.put(RedeemCodeService.URL_KEY_REDEEM_HISTORY, url + "/records/redeem_history");
        config.apiKey = settings.getProperty("server.apiKey");
        // Published only after every URL and the key are filled in.
        session = config;
    }
}
