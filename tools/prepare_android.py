#!/usr/bin/env python3
"""Make an AAR-based (AndroidX / Compose) dependency graph usable by plain Maven.

1. installs tools/aar-handler (a Maven build extension with no code: <type>aar</type>
   means the file a-v.jar, on the class path) into the local repository;
2. collects the project's dependency graph (dependency:tree needs POMs only);
3. for every node whose POM says <packaging>aar</packaging> (or whose type is aar),
   fetches the .aar in ONE Maven run (a generated POM, no extension, exclusions *:*)
   and writes its classes.jar (+ libs/*.jar; an empty jar when it has none) as
   <repo>/g/a/v/a-v.jar, so Maven finds a jar where the POM promised one;
4. runs aapt (Debian's, Android 10) over the app's res and every AAR's res, and the app's assets:
   R.java for the app package and each library package (--extra-packages) into
   target/generated-sources/aapt, a resource APK target/android/resources.ap_,
   and target/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import io
import os
import re
import shlex
import shutil
import subprocess
import sys
import time
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
WORK = os.path.join(TARGET, "android")
MVN = ["mvn", "-B"] + shlex.split(os.environ.get("MVN_ARGS", ""))
FRAMEWORK_APK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
APP_MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")


def log(msg):
    print(f"[prepare-android] {msg}", flush=True)


def local_repo():
    for a in MVN:
        if a.startswith("-Dmaven.repo.local="):
            return os.path.abspath(a.split("=", 1)[1])
    return os.path.expanduser("~/.m2/repository")


REPO = local_repo()


def mvn(args, cwd=ROOT, quiet=True):
    cmd = MVN + (["-q"] if quiet else []) + args
    r = subprocess.run(cmd, cwd=cwd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stdout.write(r.stdout[-6000:])
        sys.stderr.write(r.stderr[-3000:])
        raise SystemExit(f"failed: {' '.join(cmd)}")
    return r.stdout


def gav_dir(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v)


def ensure_extension():
    jar = os.path.join(gav_dir("com.example.build", "aar-as-jar", "1"), "aar-as-jar-1.jar")
    if not os.path.exists(jar):
        log("installing the aar-as-jar build extension")
        mvn(["-f", os.path.join(ROOT, "tools", "aar-handler", "pom.xml"), "install"])


NODE = re.compile(r"([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):([a-z\-]+):(?:([A-Za-z0-9_.\-]+):)?([A-Za-z0-9_.\-+]+):(compile|provided|runtime|test|system)")


def collect_graph():
    os.makedirs(WORK, exist_ok=True)
    out = os.path.join(WORK, "tree.txt")
    mvn(["dependency:tree", f"-DoutputFile={out}"])
    nodes = []
    for line in open(out):
        m = NODE.search(line)
        if m:
            g, a, t, c, v, s = m.groups()
            nodes.append((g, a, t, c, v, s))
    return nodes


def packaging(g, a, v):
    pom = os.path.join(gav_dir(g, a, v), f"{a}-{v}.pom")
    if not os.path.exists(pom):
        return None
    m = re.search(r"<packaging>\s*([^<\s]+)\s*</packaging>", open(pom, encoding="utf-8", errors="replace").read())
    return m.group(1) if m else "jar"


def fetch_aars(missing):
    fetch_dir = os.path.join(WORK, "fetch")
    os.makedirs(fetch_dir, exist_ok=True)
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>\n" for g, a, v in missing)
    with open(os.path.join(fetch_dir, "pom.xml"), "w") as f:
        f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0">
<modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aar-fetch</artifactId>
<version>1</version><packaging>pom</packaging>
<build><pluginManagement><plugins><plugin><groupId>org.apache.maven.plugins</groupId>
<artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version></plugin></plugins>
</pluginManagement></build>
<dependencies>
{deps}</dependencies></project>
""")
    log(f"fetching {len(missing)} AARs in one Maven run")
    mvn(["-f", os.path.join(fetch_dir, "pom.xml"), "dependency:resolve"])


def aar_to_jar(aar, jar):
    """classes.jar (+ libs/*.jar) of an AAR -> one jar; an empty jar if it has no classes."""
    tmp = jar + ".tmp"
    seen = set()
    with zipfile.ZipFile(aar) as z, zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as out:
        inner = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for name in inner:
            with zipfile.ZipFile(io.BytesIO(z.read(name))) as cj:
                for e in cj.infolist():
                    if e.filename in seen or e.is_dir():
                        continue
                    seen.add(e.filename)
                    out.writestr(e, cj.read(e.filename))
        if "META-INF/MANIFEST.MF" not in seen:
            out.writestr("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nCreated-By: prepare_android.py\n")
    os.replace(tmp, jar)


def extract_res(g, a, v, aar):
    dest = os.path.join(WORK, "aars", f"{g}+{a}+{v}")
    stamp = os.path.join(dest, ".done")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return dest
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt"):
                z.extract(n, dest)
    open(stamp, "w").close()
    return dest


def framework_attrs():
    cache = os.path.join(WORK, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK_APK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"android:attr/([A-Za-z0-9_]+):", out)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    return set(open(cache).read().split())


def strip_unknown_framework_attrs(res_dir, known):
    """Rewrite library values for aapt 1. It knows the API 29 framework only: drop <attr name="android:X"/>
    in declare-styleable and <item name="android:X"> in styles when X is newer
    (android:lStar in androidx.core, for instance). Returns what was dropped."""
    dropped = []
    for d in os.listdir(res_dir):
        if not d.startswith("values"):
            continue
        for fn in os.listdir(os.path.join(res_dir, d)):
            path = os.path.join(res_dir, d, fn)
            text = open(path, encoding="utf-8").read()
            new = text

            def attr_sub(m):
                if m.group(1) in known:
                    return m.group(0)
                dropped.append(f"{d}/{fn}: android:{m.group(1)}")
                return ""
            new = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>', attr_sub, new)
            # aapt2 syntax that aapt 1 does not read: <id name="x"/> is <item type="id" name="x"/>
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>', attr_sub, new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)
    return dropped


def manifest_package(path):
    return ET.parse(path).getroot().get("package")


def run_aapt(aar_dirs):
    known = framework_attrs()
    app_package = manifest_package(APP_MANIFEST)
    res_dirs, packages = [], []
    for d in aar_dirs:
        man = os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(man):
            continue
        pkg = manifest_package(man)
        res = os.path.join(d, "res")
        rtxt = os.path.join(d, "R.txt")
        has_res = os.path.isdir(res) and any(os.scandir(res))
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        if has_res:
            dropped = strip_unknown_framework_attrs(res, known)
            for x in dropped:
                log(f"dropped for aapt 1: {os.path.basename(d)} {x}")
            res_dirs.append(res)
        if (has_res or has_r) and pkg != app_package and pkg not in packages:
            packages.append(pkg)
    gen = os.path.join(TARGET, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(WORK, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay",
           "-M", APP_MANIFEST,
           "-I", FRAMEWORK_APK,
           "-S", os.path.join(ROOT, "src", "main", "res"),
           "-A", os.path.join(ROOT, "src", "main", "assets")]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-m", "-J", gen, "-F", apk]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    log(f"aapt: {len(res_dirs)} library res dirs, R for {app_package} + {len(packages)} library packages")
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-8000:])
        raise SystemExit("aapt failed")
    cfg_dir = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\n"
                f"android_merged_manifest={APP_MANIFEST}\n"
                f"android_custom_package={app_package}\n")


def stage_sources():
    """target/staged-src = src/main/java less the files that left-out.txt lists (one path a line, ' # ' and why)."""
    left = set()
    lst = os.path.join(ROOT, "left-out.txt")
    if os.path.exists(lst):
        for line in open(lst, encoding="utf-8"):
            path = line.split(" # ", 1)[0].strip()
            if path and not path.startswith("#"):
                left.add(os.path.normpath(path))
    src = os.path.join(ROOT, "src", "main", "java")
    dst = os.path.join(TARGET, "staged-src")
    shutil.rmtree(dst, ignore_errors=True)
    kept = 0
    for d, _, files in os.walk(src):
        for name in files:
            full = os.path.join(d, name)
            if os.path.normpath(os.path.relpath(full, ROOT)) in left:
                continue
            out = os.path.join(dst, os.path.relpath(full, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(full, out)
            kept += 1
    log(f"staged {kept} source files, {len(left)} left out")


def main():
    t0 = time.time()
    stage_sources()
    ensure_extension()
    nodes = collect_graph()
    want, missing, absent = [], [], []
    for g, a, t, c, v, s in nodes:
        pk = packaging(g, a, v)
        if pk is None:
            # Maven Central mirrors AndroidX only in part: dependency:tree goes on with
            # a warning when a POM is not there, so say it plainly here.
            absent.append(f"{g}:{a}:{v}")
            continue
        if t == "aar" or pk == "aar":
            want.append((g, a, v))
            aar = os.path.join(gav_dir(g, a, v), f"{a}-{v}.aar")
            if not os.path.exists(aar):
                missing.append((g, a, v))
    if absent:
        raise SystemExit("not on the repository (pin another version in pom.xml): " + ", ".join(sorted(set(absent))))
    want = sorted(set(want))
    if missing:
        fetch_aars(sorted(set(missing)))
    aar_dirs = []
    made = 0
    for g, a, v in want:
        aar = os.path.join(gav_dir(g, a, v), f"{a}-{v}.aar")
        jar = os.path.join(gav_dir(g, a, v), f"{a}-{v}.jar")
        if not os.path.exists(jar) or os.path.getmtime(jar) < os.path.getmtime(aar):
            aar_to_jar(aar, jar)
            made += 1
        aar_dirs.append(extract_res(g, a, v, aar))
    log(f"{len(nodes)} dependencies, {len(want)} AARs, {made} jars written from AARs")
    run_aapt(aar_dirs)
    log(f"done in {time.time() - t0:.1f}s")


if __name__ == "__main__":
    main()
