package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

/**
 * Reads a zip's end record, then checksums its central directory. The file is closed even when
 * parsing throws.
 */
final class ZipCrcReader {
	static long computeCrc(File file) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try {
			EndRecord endRecord = findEndRecord(raf);
			return computeCentralDirCrc(raf, endRecord);
		} finally {
			raf.close();
		}
	}

	// Finds the End Of Central Directory Record. This is given by the last 22 bytes of the file if there is no .ZIP file
	// comment, but we read the last 64KB in case there is a comment.
	static EndRecord findEndRecord(RandomAccessFile raf) throws IOException {
		long stopOffset = 0;
		// 22 bytes is an end record with no comment, so a shorter file cannot be a zip.
		long scanOffset = raf.length() - 22;  // Assume no comment.
		if (scanOffset < 0) {
			throw new ZipException("File too short to be a zip file: " + raf.length());
		}

		// The scan stops 64KB below the first candidate or at offset 0, whichever is higher, e.g.
		// a 1000-byte file scans from 978 down to 0.
		long lowestOffset = scanOffset - 65536;
		if (lowestOffset >= 0) {
			stopOffset = lowestOffset;
		}
		// End Of Central Directory signature, little endian
		int endSig = Integer.reverseBytes(0x06054b50);
		// Scans backwards, so the signature nearest the end of the file wins.
		do {
			raf.seek(scanOffset);
			if (raf.readInt() == endSig) {
				raf.skipBytes(2); // diskNumber.
				raf.skipBytes(2); // diskWithCentralDir.
				raf.skipBytes(2); // numEntries.
				raf.skipBytes(2); // numEntries. (Duplicate.)

				EndRecord result = new EndRecord();
				// readInt is big endian, so each field is byte-reversed, then masked to read it as
				// an unsigned 32-bit value.
				result.centralDirSize = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
				result.centralDirOffset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
				return result;
			}
			scanOffset--;
		} while (scanOffset >= stopOffset);

		throw new ZipException("End Of Central Directory signature not found");
	}

	// Compute a CRC from the Central Directory record, to avoid reading the whole (possibly huge) file.
	static long computeCentralDirCrc(RandomAccessFile raf, EndRecord endRecord) throws IOException {
		CRC32 crc = new CRC32();
		long numBytes = endRecord.centralDirSize;
		raf.seek(endRecord.centralDirOffset);
		byte[] buffer = new byte[16384];
		// Each read is capped at the bytes left. A read of -1 at end of file stops the loop,
		// returning the CRC so far.
		int byteCount = raf.read(buffer, 0, (int) Math.min(buffer.length, numBytes));
		while (byteCount != -1) {
			crc.update(buffer, 0, byteCount);
			numBytes -= byteCount;
			if (numBytes == 0) {
				break;
			}
			byteCount = raf.read(buffer, 0, (int) Math.min(buffer.length, numBytes));
		}
		return crc.getValue();
	}

	static class EndRecord {
		long centralDirOffset;
		long centralDirSize;
	}
}
