#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): lays out the sources that are in the build,
unpacks the AARs' classes onto the class paths and links the resources with Debian's aapt."""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
src = os.path.join(root, "src", "main", "java")
gen = os.path.join(target, "src")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def excluded():
    names = []
    with open(os.path.join(root, "build-exclude.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                names.append(line.rstrip("/"))
    return names


def lay_out_sources():
    out = excluded()
    shutil.rmtree(gen, ignore_errors=True)
    # stubs/ holds the stand-ins for outside code and servers that can't be had.
    shutil.copytree(os.path.join(root, "stubs"), gen)
    for dirpath, _, files in os.walk(src):
        rel_dir = os.path.relpath(dirpath, src)
        for name in files:
            rel = os.path.normpath(os.path.join(rel_dir, name))
            if any(rel == e or rel.startswith(e + "/") for e in out):
                continue
            dest = os.path.join(gen, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), dest)


# Framework attributes newer than Debian's framework-res (API 29): their declarations are dropped
# from the libraries' resources, and their styleable indexes point at the library's own twin.
NEWER_ATTRS = ("lStar",)


def drop_newer_framework_attrs(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    kept = "".join(l for l in text.splitlines(True)
                   if not any('"android:%s"' % a in l for a in NEWER_ATTRS))
    kept = re.sub(r'\s+android:(%s)="[^"]*"' % "|".join(NEWER_ATTRS), "", kept)
    if kept != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(kept)


def newer_than_framework(entry):
    """A resource folder for API levels past the framework-res (29), such as values-v31: the
    variant is left out and the base one serves."""
    m = re.search(r"-v(\d+)(/|-)", entry.split("/")[1] + "/")
    return m is not None and int(m.group(1)) > 29


def alias_newer_framework_attrs():
    for dirpath, _, files in os.walk(gen):
        if "R.java" not in files:
            continue
        path = os.path.join(dirpath, "R.java")
        with open(path, encoding="utf-8") as f:
            text = f.read()
        for attr in NEWER_ATTRS:
            for m in re.finditer(r"public static final int (\w+)_%s=(\w+);" % attr, text):
                alias = "%s_android_%s" % (m.group(1), attr)
                if alias + "=" not in text:
                    text = text.replace(m.group(0), m.group(0) +
                                        "\n    public static final int %s=%s;" % (alias, m.group(2)))
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def unpack(aar_dir, classes_dir, res_root):
    """Each AAR's classes.jar (and libs/*.jar) into classes_dir; its res/ under res_root."""
    packages = []
    if not os.path.isdir(aar_dir):
        return packages
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            manifest = aar.read("AndroidManifest.xml").decode()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar_path = os.path.join(target, "aar-jars", name[:-4] + "-" + os.path.basename(entry))
                    os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                    with open(jar_path, "wb") as f:
                        f.write(aar.read(entry))
                    with zipfile.ZipFile(jar_path) as jar:
                        for member in jar.namelist():
                            if member.endswith("module-info.class"):
                                continue
                            jar.extract(member, classes_dir)
            # Glance's widget layouts for API 31+ exist only in layout-v31/-v33 and use old
            # attributes: they are kept, or a widget can't render on a newer host.
            res = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")
                   and (not newer_than_framework(e)
                        or (name.startswith("glance-appwidget") and e.startswith("res/layout-")))]
            if res_root is not None and res:
                dest = os.path.join(res_root, name[:-4])
                for entry in res:
                    aar.extract(entry, dest)
                    if entry.endswith(".xml"):
                        drop_newer_framework_attrs(os.path.join(dest, entry))
                packages.append((package, os.path.join(dest, "res")))
            elif res_root is not None:
                packages.append((package, None))
    return packages


SUPPORT = ("android.support", "android.arch")
STYLEABLE = re.compile(r'(<declare-styleable\b.*?</declare-styleable>)', re.S)
ATTR_DEF = re.compile(r'<attr\b([^>]*?)name="([^"]+)"([^>]*?)(/>|>(.*?)</attr>)', re.S)


def values_files(res):
    for dirpath, _, files in os.walk(res):
        if os.path.basename(dirpath).startswith("values"):
            for name in files:
                if name.endswith(".xml"):
                    yield os.path.join(dirpath, name)


def weaken_support_attrs(libraries):
    """The support library declares some attributes that AndroidX redeclares with other formats or
    flags, which aapt2 refuses to merge: the support library's declarations of those go (in its
    styleables they become plain references), and AndroidX's stand."""
    defined = set()
    for package, res in libraries:
        if res and not package.startswith(SUPPORT):
            for path in values_files(res):
                with open(path, encoding="utf-8") as f:
                    defined.update(m.group(2) for m in ATTR_DEF.finditer(f.read())
                                   if "format=" in m.group(1) + m.group(3) or (m.group(5) or "").strip())
    for package, res in libraries:
        if res and package.startswith(SUPPORT):
            for path in values_files(res):
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                # Inside a declare-styleable such an attribute becomes a reference; a top-level
                # declaration of it goes.
                kept = ""
                for i, part in enumerate(STYLEABLE.split(text)):
                    kept += ATTR_DEF.sub(lambda m: ('<attr name="%s"/>' % m.group(2) if i % 2 else "")
                                         if m.group(2) in defined else m.group(0), part)
                if kept != text:
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(kept)


def assets_dir():
    """The app's assets (the older screens' fonts), packed into the resource package."""
    assets = os.path.join(root, "src", "main", "assets")
    return ["-A", assets] if os.path.isdir(assets) else []


def link_resources(libraries):
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    flat = os.path.join(target, "flat")
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    extra = [p for p, _ in libraries]
    extra_file = os.path.join(root, "res-packages.txt")
    if os.path.exists(extra_file):
        with open(extra_file) as f:
            extra += [l.split("#", 1)[0].strip() for l in f if l.split("#", 1)[0].strip()]
    # The support library (android.support, android.arch) defines many of AndroidX's resources under
    # the same names: it is linked first, so that AndroidX's later overlays win and both read one set
    # of attributes, styles and ids.
    libraries = sorted(libraries, key=lambda l: not l[0].startswith(SUPPORT))
    weaken_support_attrs(libraries)
    overlays = []
    for i, (_, res) in enumerate(libraries + [("com.timehop", os.path.join(root, "src", "main", "res"))]):
        if res:
            out = os.path.join(flat, "%03d.zip" % i)
            run(["aapt2", "compile", "--dir", res, "-o", out])
            overlays += ["-R", out]
    run(["aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "-I", FRAMEWORK,
         "--manifest", manifest, "--java", gen, "-o", os.path.join(target, "resources.ap_"),
         "--extra-packages", ":".join(sorted(set(extra)))] + overlays + assets_dir())
    alias_newer_framework_attrs()
    splits = [link_split(*split) for split in SPLITS]
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_custom_package=com.timehop\n")
        # Not Robolectric's: the split APKs installed beside the base (TestTimehopApplication).
        f.write("split_apks=%s\n" % ":".join(splits))


# Feature modules whose resources form their own package: (name, package). Their given R class
# holds the ids, whose top byte is the package id; src/<name>/res holds the resources.
SPLITS = [("settings", "com.timehop.settings"), ("maps", "com.timehop.maps")]


def link_split(name, package):
    """Links a feature module's resources against the base as a split APK whose ids are those of
    its given R class (aapt2's stable ids), so that the given values resolve once the split is
    loaded beside the base."""
    with open(os.path.join(src, *package.split("."), "R.java"), encoding="utf-8") as f:
        r_java = f.read()
    ids = []
    for block in re.finditer(r"static final class (\w+) \{(.*?)\n {2,4}\}", r_java, re.S):
        for m in re.finditer(r"int (\w+) = (0x[0-9a-f]+);", block.group(2)):
            ids.append("%s:%s/%s = %s" % (package, block.group(1), m.group(1), m.group(2)))
    split_dir = os.path.join(target, "split-" + name)
    os.makedirs(split_dir, exist_ok=True)
    with open(os.path.join(split_dir, "ids.txt"), "w") as f:
        f.write("\n".join(ids) + "\n")
    manifest = os.path.join(split_dir, "AndroidManifest.xml")
    with open(manifest, "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" '
                'package="%s" split="%s"/>\n' % (package, name))
    flat = os.path.join(split_dir, "res.zip")
    run(["aapt2", "compile", "--dir", os.path.join(root, "src", name, "res"), "-o", flat])
    apk = os.path.join(target, "split_%s.apk" % name)
    run(["aapt2", "link", "--no-version-vectors", "-I", FRAMEWORK, "-I", os.path.join(target, "resources.ap_"),
         "--manifest", manifest, "--package-id", ids[0].split("= ")[1][:4], "--allow-reserved-package-id",
         "--stable-ids", os.path.join(split_dir, "ids.txt"), "-o", apk, flat])
    return apk


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)


if __name__ == "__main__":
    lay_out_sources()
    libraries = unpack(os.path.join(target, "aar"), os.path.join(target, "classes"),
                       os.path.join(target, "aar-res"))
    unpack(os.path.join(target, "aar-test"), os.path.join(target, "test-classes"), None)
    link_resources(libraries)
