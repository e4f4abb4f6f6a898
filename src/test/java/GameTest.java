import org.junit.Before;

/** Joins the game's parts as OrbitMain.init() does, on a 1280x800 screen. */
public abstract class GameTest {

	@Before
	public void initGame() {
		OrbitMain.SCREENWIDTH = 1280;
		OrbitMain.SCREENHEIGHT = 800;
		OrbitMain.init();
	}
}
