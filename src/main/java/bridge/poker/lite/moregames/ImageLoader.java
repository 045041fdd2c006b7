package bridge.poker.lite.moregames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import bridge.poker.lite.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads the game icons of the more-games list off the UI thread and keeps them in memory.
 * List rows are recycled, so each ImageView remembers the url it wants now and a late image
 * for an older url is dropped.
 */
public class ImageLoader {

	private final static int CONNECT_TIMEOUT = 2000;
	private final static int READ_TIMEOUT = 3000;

	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "image-loader");
			// never keeps the process alive
			t.setDaemon(true);
			return t;
		}
	});

	public ImageLoader(Context context) {
	}

	public void displayImage(final String url, final ImageView imageView) {
		wanted.put(imageView, url);

		Bitmap bitmap = cache.get(url);
		if(bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}

		// the default icon shows until the image arrives
		imageView.setImageResource(R.drawable.default_icon);
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap loaded = download(url);
				if(loaded == null)
					return;
				cache.put(url, loaded);

				handler.post(new Runnable() {
					public void run() {
						// the row may show another game by now
						if(url.equals(wanted.get(imageView)))
							imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	public void clearCache() {
		cache.clear();
	}

	private static Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);

			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception ex) {
			// no image: the default icon stays
			return null;
		} finally {
			if(connection != null)
				connection.disconnect();
		}
	}
}
