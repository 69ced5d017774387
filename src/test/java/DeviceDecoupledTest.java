/*
 * Drives the window that test.main opens. Closing the window asks whether to exit, and answering
 * that with Return leaves the window open. The window's No button ends the program with status 0.
 * Yes runs the installer path given as the first argument, or reports that there is none, and
 * still exits with 0.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The "Device decoupled" window of the class test. */
class DeviceDecoupledTest {
	@TempDir
	Path dir;

	@Test
	void closeAsksAndNoKeepsItOpenThenNoEndsIt() throws Throwable {
		Ui.start(() -> test.main(new String[0]));
		Shell shell = Ui.shell("Parablu");
		Ui.later(shell::close);
		// Return picks No in this question, so the window must still be showing afterwards.
		assertEquals("Do you want to exit?", Ui.answer(SWT.CR));
		assertTrue(Ui.onUi(() -> !shell.isDisposed() && shell.isVisible()));
		Ui.click(shell, "No");
		assertEquals(0, Ui.end());
	}

	@Test
	void yesStartsTheInstallerSilentlyAndEnds() throws Throwable {
		Path installer = dir.resolve("installer.sh");
		Path arguments = dir.resolve("arguments.txt");
		// The script writes its argument count and arguments to a .part file and then renames it,
		// so the wait below sees arguments.txt only once it is complete.
		Files.writeString(installer, "#!/bin/sh\necho \"$#:$*\" > \"" + arguments + ".part\" && mv \"" + arguments + ".part\" \"" + arguments + "\"\n");
		assertTrue(installer.toFile().setExecutable(true));

		Ui.start(() -> test.main(new String[] { installer.toString() }));
		Ui.click(Ui.shell("Parablu"), "Yes");
		assertEquals(0, Ui.end());
		// The installer runs as its own process and can finish after main has exited, so the test
		// polls for its file.
		Ui.await("the installer to run", () -> Files.exists(arguments));
		// "1:/verysilent" means the installer got exactly one argument.
		assertEquals("1:/verysilent", Files.readString(arguments).trim());
	}

	@Test
	void yesWithoutAnInstallerReportsItAndEnds() throws Throwable {
		Ui.start(() -> test.main(new String[0]));
		Ui.click(Ui.shell("Parablu"), "Yes");
		assertEquals(0, Ui.end());
	}
}
