/*
 * Builds a temporary tree and checks which folders EmptyFolderFinderWithRealTimeProgress lists as
 * empty. The tree holds an empty folder inside a folder, a folder holding a file, an empty top
 * folder, and an empty folder inside a hidden one. The finder is run twice: once in-process on the
 * absolute root, and once in a new JVM started inside the tree with "." as the root.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EmptyFolderFinderWithRealTimeProgressTest {
	@TempDir
	Path tree;

	@Test
	void listsExactlyTheEmptyFoldersAndSkipsHiddenOnes() throws Throwable {
		Files.createDirectories(tree.resolve("a/b"));
		Files.createDirectories(tree.resolve("c"));
		Files.createFile(tree.resolve("c/file.txt"));
		Files.createDirectories(tree.resolve("d"));
		Files.createDirectories(tree.resolve(".hidden/empty"));
		// a is left out because it holds b, c because it holds a file, and .hidden/empty because
		// it sits under a hidden folder.
		Set<String> expected = new TreeSet<>(Arrays.asList(tree.resolve("a/b").toString(), tree.resolve("d").toString()));

		assertEquals(expected, listed(Ui.printedBy(() -> EmptyFolderFinderWithRealTimeProgress.main(new String[] { tree.toString() }))));

		// The same full paths are expected here, so a relative root must still produce absolute
		// output.
		Process fromInside = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "EmptyFolderFinderWithRealTimeProgress", ".")
				.directory(tree.toFile()).redirectErrorStream(true).start();
		String started = new String(fromInside.getInputStream().readAllBytes());
		assertEquals(0, fromInside.waitFor());
		assertEquals(expected, listed(started));
	}

	/** The paths printed after "Empty folders:". */
	private static Set<String> listed(String output) {
		String list = output.substring(output.indexOf("\nEmpty folders:") + "\nEmpty folders:".length());
		// Splitting on \R accepts any line separator, and the set makes the comparison ignore
		// order.
		return new TreeSet<>(Arrays.asList(list.trim().split("\\R")));
	}
}
