package app.net;

import cn.lorrolix.restful.service.BuildRoomService;
import cn.lorrolix.restful.service.RedeemCodeService;
import cn.lorrolix.restful.service.RemoteConfigService;
import cn.lorrolix.restful.service.UserService;

import app.action.ApiConfig;

/**
 * Static service holders created when the class is first loaded.
 */
public class ServiceRegistry {
    public static ApiConfig session;

    public static UserService userService = new UserService();
    public static RedeemCodeService redeemCodeService;

    static {
        // Build-room and remote-config services are built but not kept here.
        new BuildRoomService();
        redeemCodeService = new RedeemCodeService();
        new RemoteConfigService();
    }
}
