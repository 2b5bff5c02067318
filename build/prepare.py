#!/usr/bin/env python3
"""Puts the AAR dependencies to work for a plain Maven build and links the resources.

Arguments: the build folder, the ':'-joined runtime AARs, the ':'-joined test-only AARs.
Each AAR's classes.jar and libs/*.jar go into classes/ (test-only ones into test-classes/).
The app's res/ and the AARs' res/ (copies, mended where Debian's aapt1 refuses them) are linked by
aapt into R.java for the app and every library package, and into resources.ap_ for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def aar_list(arg):
    return [p for p in arg.split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, work):
    """Unzips an AAR into a folder named after its path in the repository (group included)."""
    parts = aar.replace("\\", "/").split("/")
    name = "_".join(parts[-4:-1])
    dest = os.path.join(work, name)
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
    return dest


def extract_jars(folder, out):
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith("/") or (entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")):
                    continue
                target = os.path.join(out, entry)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with z.open(entry) as src, open(target, "wb") as dst:
                    shutil.copyfileobj(src, dst)


ATTR = re.compile(r'<attr\s+([^>]*?)(/>|>(.*?)</attr>)', re.S)


def mend_values(text, seen, own):
    """aapt1 refuses what newer AARs write: a second definition of an attr with a format, the
    <id name=".."/> form and android:lStar (newer than framework-res)."""
    def attr(m):
        rest, body = m.group(1), m.group(3)
        name = re.search(r'name="([^"]+)"', rest).group(1)
        defines = "format=" in rest or (body and re.search(r"<(enum|flag)", body))
        if name.startswith("android:"):
            return m.group(0)
        if defines:
            if name in seen and name not in own:
                return '<attr name="%s"/>' % name
            seen.add(name)
            own.add(name)
        return m.group(0)
    text = ATTR.sub(attr, text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    return text


def copy_res(res, dest, seen):
    own = set()
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(res, dest)
    for root, _, files in os.walk(dest):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'\s*android:lStar="[^"]*"', "", text)
            new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
            if os.path.basename(root).startswith("values"):
                new = mend_values(new, seen, own)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def package_of(folder):
    manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def main():
    build, main_aars, test_aars = sys.argv[1], aar_list(sys.argv[2]), aar_list(sys.argv[3] if len(sys.argv) > 3 else "")
    work = os.path.join(build, "aars")
    classes, test_classes = os.path.join(build, "classes"), os.path.join(build, "test-classes")
    res_dirs, packages, seen = [], [], set()
    app_res = os.path.join(BASE, "src", "main", "res")
    # The app's own attrs come first.
    for root, _, files in os.walk(app_res):
        if os.path.basename(root).startswith("values"):
            for f in files:
                mend_values(open(os.path.join(root, f), encoding="utf-8").read(), seen, set())
    for aar in main_aars:
        folder = unpack(aar, work)
        extract_jars(folder, classes)
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and any(os.scandir(res)):
            dest = os.path.join(build, "aar-res", os.path.basename(folder))
            copy_res(res, dest, seen)
            res_dirs.append(dest)
        r_txt = os.path.join(folder, "R.txt")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            pkg = package_of(folder)
            if pkg not in packages and pkg != "com.ralvodor.waterbalance":
                packages.append(pkg)
    for aar in test_aars:
        extract_jars(unpack(aar, work), test_classes)
    r_out = os.path.join(build, "generated-sources", "r")
    os.makedirs(r_out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"), "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "-J", r_out, "--extra-packages", ":".join(packages),
            "-F", os.path.join(build, "resources.ap_")]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    main()
