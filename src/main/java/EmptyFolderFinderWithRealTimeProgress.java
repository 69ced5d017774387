/*
 * Walks a directory tree given on the command line and collects every directory that holds no
 * entries at all, printing a progress line that overwrites itself. The visitor counts each
 * directory on entry and skips hidden ones. It tests for emptiness only after a directory's
 * children have been walked. main then prints the totals and the collected paths.
 */
import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EmptyFolderFinderWithRealTimeProgress {

	// FileVisitor to check for empty folders with real-time progress
	static class EmptyFolderVisitor extends SimpleFileVisitor<Path> {
		private final List<Path> emptyFolders = new ArrayList<>();
		private final AtomicInteger totalScanned = new AtomicInteger(0);
		/**
		 * Starts at construction time, so no progress line appears until 100 ms into the scan.
		 */
		private long lastUpdateTime = System.currentTimeMillis();
		private static final long UPDATE_INTERVAL = 100; // Update every 100ms

		@Override
		public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
			// The count is taken before the hidden check, so hidden directories still add to the
			// total even though their contents are skipped.
			int current = totalScanned.incrementAndGet();

			// Update progress at regular intervals to avoid console flooding
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastUpdateTime >= UPDATE_INTERVAL) {
				// The leading carriage return rewrites the same console line; error messages start
				// with a newline so they do not overwrite it.
				System.out.print("\rScanning: " + current + " directories | Current: " + dir.getFileName());
				System.out.flush();
				lastUpdateTime = currentTime;
			}

			try {
				// Skip hidden directories
				if (Files.isHidden(dir)) {
					// When preVisitDirectory skips a subtree, walkFileTree does not call
					// postVisitDirectory for it, so a hidden directory is never recorded as empty.
					return FileVisitResult.SKIP_SUBTREE;
				}
			} catch (IOException e) {
				System.err.println("\nError accessing directory: " + dir);
				return FileVisitResult.SKIP_SUBTREE;
			}
			return FileVisitResult.CONTINUE;
		}

		@Override
		public FileVisitResult postVisitDirectory(Path dir, IOException exc) {
			if (exc != null) {
				System.err.println("\nError processing directory: " + dir + " - " + exc);
				return FileVisitResult.CONTINUE;
			}

			try (DirectoryStream<Path> directory = Files.newDirectoryStream(dir)) {
				// A directory with any entry, even an empty subfolder or a hidden file, does not
				// count as empty. Because this runs after the children are walked, paths are added
				// deepest first.
				if (!directory.iterator().hasNext()) {
					emptyFolders.add(dir);
					// Update progress when we find an empty folder
					System.out.print("\rScanning: " + totalScanned.get() + " directories | "
							+ "Empty folders found: " + emptyFolders.size() + " | "
							+ "Current: " + dir.getFileName());
					System.out.flush();
				}
			} catch (AccessDeniedException e) {
				System.err.println("\nAccess denied to: " + dir);
			} catch (IOException e) {
				System.err.println("\nError checking directory: " + dir);
			}
			return FileVisitResult.CONTINUE;
		}

		@Override
		public FileVisitResult visitFileFailed(Path file, IOException exc) {
			System.err.println("\nFailed to access file: " + file + " - " + exc);
			return FileVisitResult.CONTINUE;
		}

		public List<Path> getEmptyFolders() {
			return emptyFolders;
		}

		public int getTotalScanned() {
			return totalScanned.get();
		}
	}

	public static void main(String[] args) throws IOException {
		try {
			if (args.length < 1) {
				System.out.println("Usage: java -jar EmptyFolderFinderWithRealTimeProgress.jar <DirectoryPathToScan>");
				System.exit(1);
			}

			Path startPath = Paths.get(args[0]).toAbsolutePath().normalize();
			EmptyFolderVisitor visitor = new EmptyFolderVisitor();

			System.out.println("Starting directory scan...");
			Files.walkFileTree(startPath, visitor);
			System.out.println("\nScan completed!");
			System.out.println("Total directories scanned: " + visitor.getTotalScanned());
			System.out.println("Empty folders found: " + visitor.getEmptyFolders().size());
			System.out.println("\nEmpty folders:");
			visitor.getEmptyFolders().forEach(System.out::println);
		} catch (Exception e) {
			System.out.println("Error running the program" + e);
			e.printStackTrace();
		}
	}
}
