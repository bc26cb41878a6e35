package analytics;

/**
 * The platform's own objects (Android: the Activity), as the launcher hands them to
 * LorroLix.platformService.
 */
public interface PlatformService {
}
