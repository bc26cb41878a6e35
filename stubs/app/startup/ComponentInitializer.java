package app.startup;

import android.content.Context;

import java.util.List;

/** Stand-in for androidx.startup's Initializer (renamed into app.startup): lets the game's code run; does nothing else. */
public interface ComponentInitializer<T> {
	T create(Context context);

	List<Class<? extends ComponentInitializer<?>>> dependencies();
}
