package com.cisco.prathambooks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bookserver.BookServer;

import com.cisco.prathambooks.utils.AppConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseReset;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app under Robolectric against the book server stand-in, started on the app's base URL
 * with a data folder that the tests fill.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static File data;
	static BookServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		data = Files.createTempDirectory("books").toFile();
		new File(data, "images").mkdir();
		server = new BookServer(data, "emp7", "secret");
		server.start(new URL(AppConstants.getBaseUrl()).getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** AsyncTasks run inline, so their results are in when the call that starts them returns. */
	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Each test's Application starts Parse and the image loader anew. */
	@After
	public void stopServices() {
		ParseReset.reset();
		ImageLoader.getInstance().destroy();
	}

	static void writeBooks(String json) throws Exception {
		Files.write(new File(data, "books.json").toPath(), json.getBytes("UTF-8"));
	}

	static void writeImage(String name) throws Exception {
		ImageIO.write(new BufferedImage(8, 12, BufferedImage.TYPE_INT_RGB), "jpg", new File(data, "images/" + name));
	}

	/** Runs the main looper until the condition holds, for work on other threads. */
	static void idleUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}
}
