/*
 * Drives the SWTConfirmationWithLabelComposite window. One test checks its labels and fields, that
 * Escape opens nothing, and that closing asks for confirmation. Two tests press Save against an
 * HTTP server run from stubs/ParaCloudServer.java on a free local port: the first checks that a
 * credential and a daily task are recorded, the second that a rejected login and then a down
 * server record nothing. The tests share the server process, its port and the found window through
 * fields, and the hook after each test stops that server and cancels the window's timer.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Timer;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SWTConfirmationWithLabelCompositeTest {
	static final String TITLE = "Parablu O365 Mapping";
	/**
	 * Names the folder where the tests look for cmdkey.txt and schtasks.txt, which come from the
	 * environment variable STUB_STORE.
	 */
	static final Path STORE = Paths.get(System.getenv("STUB_STORE"));
	Shell window;
	Process server;
	int port;

	@AfterEach
	void stopTheServerAndTheSaveButtonTimer() throws Exception { // the program's exit would end the timer
		if (server != null) server.destroy();
		// The private field is read from window itself, so the shell found by title must be an
		// instance of SWTConfirmationWithLabelComposite.
		Field timer = SWTConfirmationWithLabelComposite.class.getDeclaredField("setAttrTimer");
		timer.setAccessible(true);
		((Timer) timer.get(window)).cancel();
	}

	@Test
	void opensWithItsFieldsIgnoresEscapeAndAsksBeforeClosing() throws Throwable {
		Ui.start(() -> SWTConfirmationWithLabelComposite.main(new String[0]));
		window = Ui.shell(TITLE);
		// containsAll allows other labels as well, and "User Name " keeps the trailing space the
		// window uses.
		assertTrue(Ui.onUi(() -> Ui.controls(window, Label.class).stream().map(Label::getText).collect(Collectors.toList()))
				.containsAll(List.of("User Name ", "Password", "ParaCloud URL", "Run daily at")));
		// There are three Text fields, in the order user, password, URL, and fill relies on that
		// order.
		assertEquals(3, Ui.onUi(() -> Ui.controls(window, Text.class).size()));
		assertEquals(1, Ui.onUi(() -> Ui.controls(window, DateTime.class).size()));

		Ui.press(SWT.ESC);
		assertNull(Ui.onUi(Ui::modalDialog));
		assertTrue(Ui.onUi(() -> !window.isDisposed() && window.isVisible()));

		// Closing runs without waiting, because the confirmation box blocks the UI thread until it
		// is answered.
		Ui.later(window::close);
		// Return picks No, so the window has to survive the close.
		assertEquals("Terminating this operation may leave the application in an inconsistent state and you may have to run"
				+ " the Installation program again. Are you sure you want to abort?", Ui.answer(SWT.CR));
		assertTrue(Ui.onUi(() -> !window.isDisposed() && window.isVisible()));

		Ui.click(window, "Skip");
		assertEquals(0, Ui.end());
	}

	@Test
	void saveStoresTheCredentialAndTheDailyTaskThenExits() throws Throwable {
		startServer();
		Ui.start(() -> SWTConfirmationWithLabelComposite.main(new String[0]));
		// The URL points at the local server, and the time set is 07:30.
		fill("admin", "secret", 7, 30);
		Ui.click(window, "Save");
		assertEquals("Successfully added and verified Username and Password", Ui.answer(SWT.CR));
		assertEquals("Schedule added successfully", Ui.answer(SWT.CR));
		assertEquals(0, Ui.end());
		// The first column is the cloud name the server returned from /sharepoint, followed by the
		// user and password.
		assertEquals(List.of("contoso\tadmin\tsecret"), Files.readAllLines(STORE.resolve("cmdkey.txt")));
		// The task is named after the window title and runs daily at 07:30, starting the
		// executable resolved against the current directory.
		assertEquals(List.of("Parablu O365 Mapping\tdaily\t07:30\t" + Paths.get("O365Mapping.exe").toAbsolutePath()),
				Files.readAllLines(STORE.resolve("schtasks.txt")));
	}

	@Test
	void saveWithAWrongPasswordThenWithTheServerDownStoresNothingAndCanBeTriedAgain() throws Throwable {
		startServer();
		Ui.start(() -> SWTConfirmationWithLabelComposite.main(new String[0]));
		// The server answers 401 to this password, giving the login failure below.
		fill("admin", "wrong", 9, 0);
		assertEquals("Failed to login with the given Username, Password and SharePoint URL", saveAndAnswer());
		// Waiting for the process ensures the port is closed before the second Save, which then
		// cannot connect.
		server.destroy();
		server.waitFor();
		assertEquals("Unable to connect to the server", saveAndAnswer());
		// startServer deleted both files, so their absence shows that neither failure wrote
		// anything.
		assertFalse(Files.exists(STORE.resolve("cmdkey.txt")));
		assertFalse(Files.exists(STORE.resolve("schtasks.txt")));
		Ui.click(window, "Skip");
		assertEquals(0, Ui.end());
	}

	/** Presses Save, sees it saving, answers the failure and sees Save ready again; returns the failure. */
	private String saveAndAnswer() throws Exception {
		// The button is found before the click, because while saving its text reads "Saving" and a
		// lookup by "Save" would find nothing.
		Button save = Ui.onUi(() -> Ui.button(window, "Save"));
		Ui.click(window, "Save");
		Ui.await("Saving", () -> Ui.onUi(() -> "Saving".equals(save.getText()) && !save.getEnabled()));
		String failure = Ui.answer(SWT.CR);
		Ui.await("Save again", () -> Ui.onUi(() -> "Save".equals(save.getText()) && save.getEnabled()));
		Thread.sleep(1500); // and still, after the timer that shows Saving has run again
		assertTrue(Ui.onUi(() -> "Save".equals(save.getText()) && save.getEnabled()));
		return failure;
	}

	private void fill(String user, String password, int hours, int minutes) throws Exception {
		window = Ui.shell(TITLE);
		// onUi needs a Callable, hence the null returned below.
		Ui.onUi(() -> {
			List<Text> texts = Ui.controls(window, Text.class);
			texts.get(0).setText(user);
			texts.get(1).setText(password);
			texts.get(2).setText("http://localhost:" + port);
			Ui.controls(window, DateTime.class).get(0).setTime(hours, minutes, 0);
			return null;
		});
	}

	private void startServer() throws Exception {
		Files.deleteIfExists(STORE.resolve("cmdkey.txt"));
		Files.deleteIfExists(STORE.resolve("schtasks.txt"));
		// Port 0 lets the system pick a free port; the socket is then closed so the server can
		// bind that port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Starts the server file directly as source, passing the port, cloud name, user and
		// password; inheritIO shows its request log in the test output.
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/ParaCloudServer.java", String.valueOf(port), "contoso", "admin", "secret").inheritIO().start();
		// A refused connection throws and Ui.await treats that as not yet, so polling lasts until
		// /ping answers 200.
		Ui.await("the stand-in server", () -> ((HttpURLConnection) new URL("http://localhost:" + port + "/ping").openConnection()).getResponseCode() == 200);
	}
}
