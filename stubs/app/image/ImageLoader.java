package app.image;

/** Stand-in for ImageLoader, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class ImageLoader {
	public ImageLoader(android.content.Context p0, app.image.LoaderConfig p1) {
	}
}
