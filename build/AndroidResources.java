// Build step, JDK only, run by the pom in generate-sources (java build/AndroidResources.java):
// unpacks the AAR libraries, runs Debian's aapt over the app's, the stand-ins' and the libraries'
// resources, and keeps the ids of the committed R classes. aapt1 always gives attr the type id 1,
// while the committed R has anim at 1 and attr at 3: aapt gets a public.xml with the two exchanged,
// and type ids 1 and 3 of package 0x7f are exchanged again in everything it wrote.
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Everything happens in one pass through main. First the AARs are unpacked, and their resource
 * folders and manifest packages are gathered. Next the id-exchanged public.xml is written and aapt
 * runs once over all of it. Last, the exchange is undone in the packaged resources and in the
 * generated Java. The byte walkers below follow the little-endian chunk layout of Android's
 * compiled resources. Each chunk starts with a 16-bit type, a 16-bit header size and a 32-bit
 * total size, and that size is how every loop moves on to the next chunk.
 */
public class AndroidResources {
    static final Path TARGET = Path.of("target");
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Generated copies of these R classes are deleted after aapt runs. Only the committed versions
     * then remain beside the generated sources, and the restored ids match them.
     */
    static final String[] COMMITTED_R = {"cn/com/jalrenia/cartip/R.java", "cn/carbs/android/library/R.java"};

    public static void main(String[] args) throws Exception {
        // unpack appends the library resource folders after these three. -J, -F and
        // --extra-packages are added only once every package name is known.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
                "-S", "src/main/res", "-S", "stubs/android/res", "-S", "target/public-res"));
        // packages holds each library's manifest package in first-seen order, without duplicates.
        // seen holds AAR names across both unpack calls, so an AAR present for both main and test
        // is unpacked once, into the main classes only.
        Set<String> packages = new LinkedHashSet<>();
        Set<String> seen = new LinkedHashSet<>();
        unpack(TARGET.resolve("aars"), TARGET.resolve("classes"), command, packages, seen);
        // Test AARs pass null for command and packages, so unpack copies their classes but adds no
        // resource folders or R packages.
        unpack(TARGET.resolve("test-aars"), TARGET.resolve("test-classes"), null, null, seen);

        Path publicRes = TARGET.resolve("public-res/values");
        Files.createDirectories(publicRes);
        StringBuilder swapped = new StringBuilder();
        // The exchange works line by line, so each declaration must keep its type and id on one
        // line. For example, type="anim" id="0x7f010004" becomes 0x7f030004, and an attr at
        // 0x7f030002 becomes 0x7f010002. Lines of other types pass through unchanged.
        for (String line : Files.readAllLines(Path.of("src/main/public.xml"))) {
            if (line.contains("type=\"anim\"")) {
                line = line.replace("id=\"0x7f01", "id=\"0x7f03");
            } else if (line.contains("type=\"attr\"")) {
                line = line.replace("id=\"0x7f03", "id=\"0x7f01");
            }
            swapped.append(line).append('\n');
        }
        Files.writeString(publicRes.resolve("public.xml"), swapped);

        Path gen = Path.of("target/generated-sources/aapt");
        Files.createDirectories(gen);
        // --extra-packages makes aapt write an R class for each library package, carrying the same
        // ids as the app's own R.
        command.addAll(List.of("-J", gen.toString(), "-F", "target/resources.ap_",
                "--extra-packages", String.join(":", packages)));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // A nonzero exit stops the build here, before the .ap_ or any generated source is
        // rewritten.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // The binary output is restored first, so anim is back at type 1 and attr at type 3 in the
        // packaged resources.
        swapApk(TARGET.resolve("resources.ap_"));
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                // Each literal of the form 0x7f01xxxx or 0x7f03xxxx has its type digit exchanged,
                // including the attr ids inside styleable arrays. For example, 0x7f030002 becomes
                // 0x7f010002. Only lowercase hex digits match.
                Matcher m = Pattern.compile("0x7f0([13])([0-9a-f]{4})").matcher(Files.readString(file));
                StringBuilder out = new StringBuilder();
                while (m.find()) {
                    // The replacement text holds only hex digits, never $ or a backslash, so
                    // appendReplacement inserts it literally.
                    m.appendReplacement(out, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
                }
                m.appendTail(out);
                Files.writeString(file, out);
            }
        }
        for (String committed : COMMITTED_R) {
            Files.deleteIfExists(gen.resolve(committed));
        }

        // The file is written under test-classes, which puts it on the test classpath. The paths
        // are made absolute from the working directory, so they do not depend on where the tests
        // later run.
        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Path base = Path.of("").toAbsolutePath();
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + base.resolve("target/resources.ap_") + "\n"
                + "android_custom_package=cn.com.jalrenia.cartip\n");
    }

    /** Unzips each AAR into target/aar/NAME, and its class jars into classes. */
    static void unpack(Path aars, Path classes, List<String> command, Set<String> packages, Set<String> seen)
            throws IOException {
        // A missing directory means there are no AARs of that kind, so nothing is unpacked or
        // added.
        if (!Files.isDirectory(aars)) {
            return;
        }
        List<Path> list;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting by path keeps the order of the -S folders and packages the same from run to
            // run.
            list = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : list) {
            String name = aar.getFileName().toString().replace(".aar", "");
            // A name already unpacked, by this call or by the earlier main call, is skipped
            // entirely, classes included.
            if (!seen.add(name)) {
                continue;
            }
            Path dir = TARGET.resolve("aar").resolve(name);
            // Every entry is extracted, and existing files from an earlier run are overwritten.
            unzip(aar, dir, e -> true);
            try (Stream<Path> jars = Stream.concat(Stream.of(dir.resolve("classes.jar")),
                    Files.isDirectory(dir.resolve("libs")) ? Files.list(dir.resolve("libs")) : Stream.empty())) {
                for (Path jar : (Iterable<Path>) jars.filter(Files::exists)::iterator) {
                    // classes.jar and every file in libs land in one tree, and a later jar
                    // overwrites same-named class files. A missing classes.jar is filtered out
                    // above. Jar manifests are left out.
                    unzip(jar, classes, e -> !e.startsWith("META-INF/MANIFEST"));
                }
            }
            // Test AARs stop here. Only main AARs go on to contribute resources and an R package.
            if (command == null) {
                continue;
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (Stream<Path> values = Files.walk(res)) {
                    // Only XML files in folders whose names start with values are rewritten, such
                    // as values or values-v21.
                    for (Path xml : (Iterable<Path>) values.filter(p -> p.getParent().getFileName().toString()
                            .startsWith("values") && p.toString().endsWith(".xml"))::iterator) {
                        String text = Files.readString(xml);
                        // An empty <id name="x"/> declaration becomes the equivalent <item
                        // type="id" name="x"/>. Only the unpacked copy changes, and it is written
                        // only when a match was replaced.
                        String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        if (!fixed.equals(text)) {
                            Files.writeString(xml, fixed);
                        }
                    }
                }
                // Each library's res folder comes after the app's folders in the aapt command.
                command.add("-S");
                command.add(res.toString());
            }
            // The first package attribute in the library manifest names its R package. A manifest
            // without one adds nothing.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) {
                packages.add(m.group(1));
            }
        }
    }

    interface NameFilter {
        boolean accept(String name);
    }

    /**
     * Each accepted file entry is written under into, with parent folders created as needed and
     * existing files replaced. Directory entries are skipped because parents are created on
     * demand. The filter sees the entry's full path inside the archive.
     */
    static void unzip(Path zip, Path into, NameFilter filter) throws IOException {
        try (ZipFile file = new ZipFile(zip.toFile())) {
            for (Enumeration<? extends ZipEntry> e = file.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                Path out = into.resolve(entry.getName());
                if (entry.isDirectory() || !filter.accept(entry.getName())) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(entry)) {
                    Files.write(out, in.readAllBytes());
                }
            }
        }
    }

    /** Rewrites the .ap_ with type ids 1 and 3 exchanged in resources.arsc and every compiled XML. */
    static void swapApk(Path apk) throws IOException {
        // The new archive is built in memory because the source ZipFile stays open on the same
        // path until the loop ends. The file is overwritten only after both streams are closed.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                byte[] data;
                try (InputStream s = in.getInputStream(entry)) {
                    data = s.readAllBytes();
                }
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // resources.arsc is parsed as a resource table. Any other entry that starts with
                // the compiled-XML chunk header (type 0x0003, header size 8) is parsed as XML.
                // Everything else, such as images, is copied byte for byte.
                if (entry.getName().equals("resources.arsc")) {
                    swapTable(b);
                } else if (data.length > 8 && b.getInt(0) == 0x00080003) {
                    swapXml(b);
                }
                ZipEntry copy = new ZipEntry(entry.getName());
                // ZipOutputStream rejects a stored entry unless its size, compressed size and CRC
                // are set before putNextEntry. Other entries are deflated again with the stream's
                // default method.
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setMethod(ZipEntry.STORED);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        try (OutputStream out = Files.newOutputStream(apk)) {
            bytes.writeTo(out);
        }
    }

    /**
     * Only ids in package 0x7f with type 1 or 3 change, and 4 - type maps 1 to 3 and 3 to 1. For
     * example, 0x7f010005 becomes 0x7f030005, while 0x7f020001 and ids of other packages come back
     * unchanged.
     */
    static int swapId(int id) {
        if ((id >>> 24) == 0x7f) {
            int type = (id >> 16) & 0xff;
            if (type == 1 || type == 3) {
                return (id & 0xff00ffff) | ((4 - type) << 16);
            }
        }
        return id;
    }

    /**
     * at is the start of an 8-byte Res_value: its data type byte sits at offset 3 and its data at
     * offset 4. Only the reference and attribute types, plain or dynamic (0x01, 0x02, 0x07, 0x08),
     * carry resource ids. Colours, strings and numbers are left alone.
     */
    static void swapValue(ByteBuffer b, int at) {
        int dataType = b.get(at + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            b.putInt(at + 4, swapId(b.getInt(at + 4)));
        }
    }

    /**
     * The walk starts after the table header and steps over each top-level chunk by its size. The
     * global string pool and any package other than 0x7f are passed over.
     */
    static void swapTable(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) {
                swapPackage(b, pos, size);
            }
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int pkg, int pkgSize) {
        // Offset 268 is the package header's typeStrings field. It sits after the 8-byte chunk
        // header, the 4-byte id and the 256-byte name.
        int typeStrings = pkg + b.getInt(pkg + 268);
        // The type string pool's offset array follows its header, and entries 0 and 2 name types 1
        // and 3. Exchanging those two offsets makes the names follow the exchanged ids without
        // moving any string data.
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 8));
        b.putInt(offsets + 8, first);

        // Walking starts after the package header, which includes the type and key string pools,
        // since those are chunks of their own.
        int pos = pkg + (b.getShort(pkg + 2) & 0xffff);
        while (pos < pkg + pkgSize) {
            int type = b.getShort(pos) & 0xffff;
            int headerSize = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            // Type spec (0x0202) and type (0x0201) chunks keep their type id in the byte right
            // after the chunk header. Exchanging it moves every anim entry to id 1 and every attr
            // entry to id 3.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == 1 || id == 3) {
                    b.put(pos + 8, (byte) (4 - id));
                }
            }
            if (type == 0x0201) {
                // count is the number of entries, and entries is the offset of the entry data from
                // this chunk. The 32-bit offset table follows the header and uses -1 for an absent
                // entry.
                int count = b.getInt(pos + 12);
                int entries = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int offset = b.getInt(pos + headerSize + 4 * i);
                    if (offset == -1) {
                        continue;
                    }
                    int entry = entries + offset;
                    int entrySize = b.getShort(entry) & 0xffff;
                    // Flag 1 marks a map entry, as used by styles and attr definitions. Its parent
                    // reference sits at +8 and its item count at +12. Each 12-byte item after the
                    // entry header is an attribute id followed by a value, so both the name and
                    // the value are exchanged.
                    if ((b.getShort(entry + 2) & 1) != 0) {
                        b.putInt(entry + 8, swapId(b.getInt(entry + 8)));
                        int maps = b.getInt(entry + 12);
                        for (int j = 0; j < maps; j++) {
                            int map = entry + entrySize + 12 * j;
                            b.putInt(map, swapId(b.getInt(map)));
                            swapValue(b, map + 4);
                        }
                    } else {
                        // A plain entry is followed directly by its single value.
                        swapValue(b, entry + entrySize);
                    }
                }
            }
            pos += size;
        }
    }

    /**
     * The resource map (0x0180) is an array of attribute ids, one for each leading string in the
     * pool, and each is exchanged. Start elements (0x0102) hold attributes of attrSize bytes each,
     * with the typed value 12 bytes in. CDATA (0x0104) holds one typed value after its 4-byte data
     * index.
     */
    static void swapXml(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff;
            int headerSize = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int at = pos + headerSize; at < pos + size; at += 4) {
                    b.putInt(at, swapId(b.getInt(at)));
                }
            } else if (type == 0x0102) {
                // ext is the element extension after the node header: attribute start at +8,
                // attribute size at +10 and attribute count at +12.
                int ext = pos + headerSize;
                int start = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) {
                    swapValue(b, ext + start + attrSize * i + 12);
                }
            } else if (type == 0x0104) {
                swapValue(b, pos + headerSize + 4);
            }
            pos += size;
        }
    }
}
