import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.geom.Point2D;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import static org.lwjgl.opengl.GL11.*;

/** This class runs the main loop of the whole program and load the other classes needed to run it. */
public class OrbitMain {
	public static int SCREENWIDTH;
	public static int SCREENHEIGHT;

	/** the number of ships each fleet starts with */
	public static int FLEETSIZE = 120;
	public static int gameTime;

	public static int fps; // to be used for calculating fps
	public static long lastFPS; // time of the last fps update
	public static boolean willEnd;
	public static Point2D.Double planetCenter; 

	public static BGDecorator background;
	public static FGDecorator foreground;
	public static FleetManager fm;

	public static void main(String[] args) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension dim = toolkit.getScreenSize();
		SCREENWIDTH = dim.width;
		SCREENHEIGHT = dim.height;
		Display.setTitle("Orbit Battle");

		try {
			Display.setDisplayMode(new DisplayMode(SCREENWIDTH, SCREENHEIGHT));
			Display.create();
			Display.setVSyncEnabled(true);
		} catch (LWJGLException ex) {
			// Without a display there is no GL context for the calls below, so the program ends here.
			System.err.println("Error");
			System.exit(1);
		}

		// opengl initializations
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		// One unit equals one pixel, with the origin at the bottom-left.
		glOrtho(0, SCREENWIDTH, 0, SCREENHEIGHT, -1, 1);

		glMatrixMode(GL_MODELVIEW);
		// Alpha blending is needed for the shield ring's fade.
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

		init();

		while ((!Display.isCloseRequested()) && !willEnd) {
			glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
			mainUpdate();
			mainRender();

			updateFPS();
			// Capped at 60 frames per second, so gameTime 3600 lasts about a minute.
			Display.sync(60);
			Display.update();
		}

		Display.destroy();
	}

	public static void init() {
		willEnd = false;
		gameTime = 3600;
		// The planet sits centred horizontally below the screen, e.g. a width of 1920 gives (960,
		// -1080), so only an upper arc of the orbits shows.
		planetCenter = new Point2D.Double(SCREENWIDTH / 2.0, -1 * SCREENWIDTH * 9.0 / 16.0);
		background = new BGDecorator();
		foreground = new FGDecorator();
		fm = new FleetManager();
	}

	public static void mainUpdate() {
		gameTime--;
		probeKeyboard();

		// update everything
		background.updateStars();
		background.updatePlanet();
		fm.update();
		foreground.updateExplosion();
	}

	public static void probeKeyboard() {
		if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE))
			willEnd = true;
		// Runs every frame the key is held, so holding space resets repeatedly.
		if (Keyboard.isKeyDown(Keyboard.KEY_SPACE))
			resetEverything();
	}

	/**
	 * gameTime and planetCenter are left as they are.
	 */
	public static void resetEverything() {
		background = new BGDecorator();
		foreground = new FGDecorator();
		fm = new FleetManager();
	}

	public static void mainRender() {
		background.renderStars();
		background.renderPlanet();
		fm.render();
		foreground.renderExplosion();
		foreground.renderShipCount(fm.sideACount, fm.sideBCount);

		if (fm.isRestarting)
			foreground.renderVictor(fm.sideACount, fm.sideBCount);
	}

	/**
	 * lastFPS starts at 0, so the first call replaces the title with an FPS count.
	 */
	public static void updateFPS() {
		double timeDiff = getTime() - lastFPS;
		if (timeDiff > 1000) {
			// 1000ms have passed, update time
			Display.setTitle("FPS: " + fps);
			fps = 0; // reset fps to 0
			lastFPS += (long) timeDiff;
		}
		fps++;
	}

	public static long getTime() {
		// Multiplying before dividing keeps millisecond precision from timer ticks.
		return (Sys.getTime() * 1000) / Sys.getTimerResolution();
	}
}
