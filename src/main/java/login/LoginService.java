package login;

/**
 * A platform sign-in service, as the launcher hands it to LorroLix.loginService.
 */
public interface LoginService {
}
