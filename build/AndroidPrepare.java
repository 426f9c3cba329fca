/*
 * Prepares classes and resources for an Android build that runs without an Android plugin. main
 * unpacks library archives, then reads public framework attribute names from an aapt dump into
 * publicAttrs. It then rewrites each resource folder into a numbered copy and runs one aapt
 * package command over all of them. publicAttrs is static state filled once in main and read by
 * fixValues and removeHiddenAndroidAttrs, so the dump must finish before any filterRes call.
 * filterRes sends each XML file either to values fixing or to attribute stripping plus inline
 * extraction, and declares the collected @+id names in a generated values file.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by Maven in generate-sources (no Android Gradle plugin here):
 * 1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}, putting the
 *    classes of its classes.jar and libs/*.jar into target/classes (main) or target/aar-test-classes (test);
 * 2. copies the app's res and every AAR's res to target/aapt/res/N, rewritten for Debian's aapt 1
 *    (API 29 framework-res), which cannot read some aapt2-only syntax;
 * 3. runs one aapt package: R.java for the app and every library package, and target/resources.ap_,
 *    the resource package Robolectric reads.
 * Usage: java build/AndroidPrepare.java <project dir> <app package>
 */
public class AndroidPrepare {

    /**
     * Matched against attribute namespace URIs, and declared as xmlns:android on each extracted
     * sub-document.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace of the inline attr elements that extractInline lifts into separate files.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Used twice: as the source of the attribute dump and as the -I include for packaging.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Bare attribute names without the android: prefix, filled in main; an empty set would make
     * removeHiddenAndroidAttrs strip every android attribute.
     */
    static Set<String> publicAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        // Both arguments are required; with fewer the array access throws before any work is done.
        Path base = Paths.get(args[0]).toAbsolutePath();
        String appPackage = args[1];
        Path target = base.resolve("target");

        // Only the main result is kept, because only main AARs contribute res folders and R.txt
        // packages; test AARs only add classes.
        List<Path> mainAars = unpack(target.resolve("aar-files/main"), target.resolve("aars/main"), target.resolve("classes"));
        unpack(target.resolve("aar-files/test"), target.resolve("aars/test"), target.resolve("aar-test-classes"));

        // Merging stderr into stdout lets the single reader below drain everything, so the child
        // cannot stall on a full error pipe.
        Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK_RES).redirectErrorStream(true).start();
        // Captures the attribute name from android:attr spec lines that carry exactly this flags
        // value; all other lines are ignored.
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+): flags=0x40000000");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(dump.getInputStream()))) {
            for (String line; (line = in.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) publicAttrs.add(m.group(1));
            }
        }
        // The exit code is checked only after the whole output is read; an empty set is treated as
        // a failure too, since later filtering would otherwise drop every android attribute.
        if (dump.waitFor() != 0 || publicAttrs.isEmpty()) throw new IllegalStateException("aapt dump of framework-res failed");

        Path resOut = target.resolve("aapt/res");
        // Cleared because filterRes copies files without replacing, which would fail on files left
        // by an earlier run.
        deleteTree(resOut);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        // The app's res is added first, so it becomes folder 0 and its -S comes before the
        // libraries.
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        TreeSet<String> extraPackages = new TreeSet<>();
        for (Path aar : mainAars) {
            Path res = aar.resolve("res");
            // Empty res folders are skipped, so no empty numbered folder or -S argument is
            // produced.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(res);
            Path rTxt = aar.resolve("R.txt");
            // Only libraries with a non-empty R.txt get an R class; the first package="..." in
            // their manifest is used, and the app package is skipped because --custom-package
            // already covers it. The TreeSet sorts and merges duplicates.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(aar.resolve("AndroidManifest.xml")));
                if (m.find() && !m.group(1).equals(appPackage)) extraPackages.add(m.group(1));
            }
        }

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        // The index names the output folder, so resDirs.get(0) becomes aapt/res/0, and the -S
        // order follows resDirs.
        for (int i = 0; i < resDirs.size(); i++) {
            Path out = resOut.resolve(String.valueOf(i));
            filterRes(resDirs.get(i), out);
            cmd.add("-S");
            cmd.add(out.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        Path rDir = target.resolve("generated-sources/r");
        // Cleared so R.java files of packages no longer listed do not stay in the generated
        // sources.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        cmd.addAll(List.of("-I", FRAMEWORK_RES, "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--custom-package", appPackage, "--extra-packages", String.join(":", extraPackages)));
        // inheritIO sends aapt's output to the build log; a non-zero exit fails the step.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt package failed");
    }

    /** Unzips each .aar under from into to, and the classes of its jars into classesOut. */
    static List<Path> unpack(Path from, Path to, Path classesOut) throws IOException {
        // A missing source folder gives an empty list, so builds without AARs continue.
        List<Path> result = new ArrayList<>();
        if (!Files.isDirectory(from)) return result;
        List<Path> aars;
        try (Stream<Path> s = Files.walk(from)) {
            // Sorted so the extraction order is fixed: classes with the same name in several jars
            // are overwritten in classesOut, and the last jar wins.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            // Keeps the subfolder relative to from and drops the 4-character ".aar", so
            // from/g/lib-1.aar unpacks to to/g/lib-1.
            Path dir = to.resolve(from.relativize(aar).getParent()).resolve(name.substring(0, name.length() - 4));
            // Deleted first, so files dropped from a newer AAR do not survive in the unpacked
            // folder.
            deleteTree(dir);
            // Every entry is kept, because main later reads res, R.txt and AndroidManifest.xml
            // from this folder.
            unzip(Files.newInputStream(aar), dir, n -> true);
            List<Path> jars = new ArrayList<>();
            // classes.jar is extracted before the sorted libs jars, so a libs jar overwrites a
            // same-named class from classes.jar.
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            // module-info.class is skipped so that module descriptors from different jars do not
            // overwrite each other in the shared classes folder.
            for (Path jar : jars) unzip(Files.newInputStream(jar), classesOut, n -> !n.equals("module-info.class"));
            result.add(dir);
        }
        return result;
    }

    /**
     * Decides per entry name whether unzip writes that entry.
     */
    interface NameFilter { boolean accept(String name); }

    /**
     * Closes raw through the ZipInputStream; entries are written under dir, with their folders
     * created as needed.
     */
    static void unzip(InputStream raw, Path dir, NameFilter filter) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(raw))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path out = dir.resolve(e.getName()).normalize();
                // Entry names that normalize to a path outside dir, such as ../x, are silently
                // skipped.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes; REPLACE_EXISTING lets later archives
                // overwrite earlier files.
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its parent, so each directory is already empty
            // when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    /** Copies one res folder, rewriting what aapt 1 cannot compile (see build notes in README). */
    static void filterRes(Path src, Path out) throws Exception {
        // Collects @+id names from every non-values XML in this res folder; sorted, they become
        // one aapt1_ids.xml per output folder.
        Set<String> ids = new TreeSet<>();
        List<Path> folders;
        try (Stream<Path> s = Files.list(src)) {
            folders = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        // Matches a -vNN qualifier at the end or before another dash: values-v31 is dropped
        // because 31 > 29, while drawable-v24 and values-night-v29 are kept.
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        for (Path folder : folders) {
            String folderName = folder.getFileName().toString();
            Matcher vm = version.matcher(folderName);
            if (vm.find() && Integer.parseInt(vm.group(1)) > 29) continue;
            Path dest = out.resolve(folderName);
            Files.createDirectories(dest);
            List<Path> files;
            try (Stream<Path> s = Files.list(folder)) {
                files = s.sorted().collect(Collectors.toList());
            }
            for (Path file : files) {
                String fileName = file.getFileName().toString();
                // Files in raw folders, non-XML files and XML that fails to parse are copied byte
                // for byte.
                Document doc = fileName.endsWith(".xml") && !folderName.startsWith("raw") ? parse(file) : null;
                if (doc == null) {
                    Files.copy(file, dest.resolve(fileName));
                    continue;
                }
                if (folderName.startsWith("values")) {
                    fixValues(doc);
                } else {
                    fixXml(doc, doc.getDocumentElement(), ids);
                    // Strips ".xml" (4 characters), so ic_x.xml yields extracted files named
                    // ic_x__aapt_0.xml and so on.
                    extractInline(doc, dest, fileName.substring(0, fileName.length() - 4));
                }
                // Written after all edits; the files extracted from it have already been written
                // by extractInline.
                write(doc, dest.resolve(fileName));
            }
        }
        // With ids {a, b}, the file holds one <item type="id" name="a"/> line per name, so every
        // collected @+id also exists as a declared id resource.
        if (!ids.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.createDirectories(out.resolve("values"));
            Files.writeString(out.resolve("values/aapt1_ids.xml"), sb.append("</resources>\n").toString());
        }
    }

    /**
     * Namespace awareness is needed because removeHiddenAndroidAttrs and extractInline match by
     * namespace URI; any parse failure returns null, so the caller copies the file unchanged.
     */
    static Document parse(Path file) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().parse(file.toFile());
        } catch (Exception notXml) {
            return null;
        }
    }

    static void write(Document doc, Path file) throws Exception {
        // The default transformer copies the tree as it is; only the output encoding is set.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(file.toFile()));
    }

    static List<Element> elements(Node parent) {
        List<Element> list = new ArrayList<>();
        // The results are descendants in document order; an Element parent is not included, while
        // a Document includes its root element.
        NodeList all = parent instanceof Document ? ((Document) parent).getElementsByTagName("*") : ((Element) parent).getElementsByTagName("*");
        // Copied out of the live NodeList so that callers can rename or remove elements while they
        // iterate.
        for (int i = 0; i < all.getLength(); i++) list.add((Element) all.item(i));
        return list;
    }

    /**
     * Example: <attr name="android:foo"> with foo not public becomes android_foo, with format
     * float if it had none; a public one only loses its format. Items naming hidden attributes are
     * removed, <id> becomes <item type="id">, and a dimen such as 50% becomes an item of format
     * fraction.
     */
    static void fixValues(Document doc) {
        for (Element e : elements(doc)) {
            String name = e.getAttribute("name");
            String tag = e.getTagName();
            if (tag.equals("attr") && name.startsWith("android:")) {
                if (!publicAttrs.contains(name.substring(8))) {
                    e.setAttribute("name", "android_" + name.substring(8));
                    if (!e.hasAttribute("format")) e.setAttribute("format", "float");
                } else {
                    e.removeAttribute("format");
                }
            } else if (tag.equals("item") && name.startsWith("android:") && !publicAttrs.contains(name.substring(8))) {
                e.getParentNode().removeChild(e);
            } else if (tag.equals("id")) {
                rename(doc, e, "item").setAttribute("type", "id");
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element item = rename(doc, e, "item");
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
            } else {
                removeHiddenAndroidAttrs(e);
            }
        }
    }

    /**
     * Clones the attributes and moves the children, since appendChild detaches each child from e
     * and ends the loop, then puts the new element in e's place in the document.
     */
    static Element rename(Document doc, Element e, String tag) {
        Element n = doc.createElement(tag);
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) n.setAttributeNode((Attr) attrs.item(i).cloneNode(true));
        while (e.getFirstChild() != null) n.appendChild(e.getFirstChild());
        e.getParentNode().replaceChild(n, e);
        return n;
    }

    static void removeHiddenAndroidAttrs(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because every removal shrinks the live attribute map.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !publicAttrs.contains(a.getLocalName())) e.removeAttributeNode(a);
        }
    }

    static void fixXml(Document doc, Element root, Set<String> ids) {
        // The root is prepended because elements() leaves out the element it is called on.
        List<Element> all = elements(root);
        all.add(0, root);
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        for (Element e : all) {
            removeHiddenAndroidAttrs(e);
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                // find() takes only the first @+id in each attribute value.
                Matcher m = newId.matcher(attrs.item(i).getNodeValue());
                if (m.find()) ids.add(m.group(1));
            }
        }
    }

    /** Moves aapt2 inline resources (aapt:attr) to files of their own in the same folder. */
    static void extractInline(Document doc, Path dest, String baseName) throws Exception {
        // The NodeList is live: each removeChild below shrinks it, so the loop always takes
        // item(0) until none are left.
        NodeList inline = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        int n = 0;
        while (inline.getLength() > 0) {
            Element attr = (Element) inline.item(0);
            Element child = null;
            // When attr has several element children, the last one is extracted.
            for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c instanceof Element) child = (Element) c;
            }
            String name = baseName + "__aapt_" + n++;
            Document sub = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element moved = (Element) sub.importNode(child, true);
            // Declares the android prefix on the new root so the written file still resolves
            // android: attributes.
            moved.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
            sub.appendChild(moved);
            // Recursion extracts nested inline resources from the moved copy before it is written,
            // naming them like ic_x__aapt_0__aapt_0.
            extractInline(sub, dest, name);
            write(sub, dest.resolve(name + ".xml"));
            Element parent = (Element) attr.getParentNode();
            // The reference type is the folder name up to its first dash, so in drawable-v24 the
            // parent gets android:drawable="@drawable/ic_x__aapt_0".
            parent.setAttributeNS(ANDROID_NS, attr.getAttribute("name"), "@" + dest.getFileName().toString().replaceAll("-.*", "") + "/" + name);
            parent.removeChild(attr);
        }
    }
}
