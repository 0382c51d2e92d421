"""Resource step that Maven runs before compiling (see pom.xml): unpacks the AndroidX AARs that
copy-dependencies put in <target>/aar, compiles src/main/res with their res through Debian's aapt
into <target>/resources.ap_ (which Robolectric loads), writes the libraries' R classes to
<target>/generated-sources/r, and fails when aapt gives a resource that the committed R.java names
another value than R.java's.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R = "src/main/java/com/apps/iman/al_kursi/R.java"


def fix_res(res):
    """Rewrites what aapt v1 can't read in a library's res as shipped."""
    for folder in glob.glob(os.path.join(res, "*")):
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) >= 30:
            shutil.rmtree(folder)
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        text = re.sub(r"<id name=", '<item type="id" name=', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
        text = re.sub(r'(<attr name="android:[^"]*") format="[^"]*"', r"\1", text)
        text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)
    for path in glob.glob(os.path.join(res, "layout*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        with open(path, "w", encoding="utf-8") as f:
            f.write(text.replace('"@id/', '"@+id/'))


def values(r_java):
    """Maps (type, name) to the int value of each field of an R.java."""
    found, kind = {}, None
    for line in r_java.splitlines():
        cls = re.search(r"class (\w+)", line)
        if cls:
            kind = cls.group(1)
        field = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if field and kind:
            found[(kind, field.group(1))] = int(field.group(2), 0)
    return found


def main(target):
    unpacked = os.path.join(target, "aar-unpacked")
    shutil.rmtree(unpacked, ignore_errors=True)
    classes = os.path.join(target, "classes")
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        out = os.path.join(unpacked, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jar = os.path.join(out, "classes.jar")
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res)
            res_dirs += ["-S", res]
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
                    "-S", "src/main/res", *res_dirs, "--extra-packages", ":".join(packages),
                    "-J", gen, "-F", os.path.join(target, "resources.ap_")], check=True)
    generated = os.path.join(gen, APP_R.split("java/", 1)[1])
    with open(generated, encoding="utf-8") as f:
        given = values(f.read())
    with open(APP_R, encoding="utf-8") as f:
        committed = values(f.read())
    wrong = [f"R.{k[0]}.{k[1]}: aapt 0x{given[k]:08x}, R.java 0x{v:08x}"
             for k, v in committed.items() if k in given and given[k] != v]
    if wrong:
        sys.exit("resource ids differ from the committed R.java:\n" + "\n".join(wrong))
    os.remove(generated)


if __name__ == "__main__":
    main(sys.argv[1])
