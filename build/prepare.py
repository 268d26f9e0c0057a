#!/usr/bin/env python3
"""Build step run by Maven before compiling (pom.xml, phase generate-sources).

  prepare.py TARGET_DIR PARTS[,PARTS...] [MANIFEST]

1. Copies the src/main/java files that the parts lists name (one Ant-like pattern a line,
   `!pattern` leaves a file out, `#` starts a comment) into TARGET/parts-src, and the
   src/test/java files named by lines `test:pattern` into TARGET/parts-test, and the stubs/ files
   named by lines `stubs:pattern` into TARGET/parts-stubs. PARTS are files,
   or folders whose *.txt files are all read.
2. Unpacks each AAR of TARGET/aars: its classes into TARGET/classes, its resources into
   TARGET/aar-res rewritten for Debian's aapt (API 29), as ../shared/android-build.md says.
3. Runs aapt on src/main/res and the AARs' resources: R.java for the app and every library
   package, and the resource table TARGET/resources.ap_; puts back into each R class the
   styleable entries of newer framework attributes that aapt had to drop. aapt1 has no
   navigation type: src/main/res/navigation/* go in as xml resources, and each R class gets a
   navigation class holding their ids (pin_ids.py pins the xml type where navigation ids stand).
4. Writes Robolectric's com/android/tools/test_config.properties.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
PARTS = [p for p in sys.argv[2].split(',') if p]
MANIFEST = os.path.abspath(sys.argv[3]) if len(sys.argv) > 3 else os.path.join(ROOT, 'src/main/AndroidManifest.xml')
SRC = os.path.join(ROOT, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
# packages of this project whose code reads an R class of its own
CODE_PACKAGES = ['io.nordario.app.verification', 'io.nordario.app.library.common', 'io.nordario.core',
                 'com.microblink.blinkcard.library', 'com.jallelor.sdk', 'com.ixrerex.digitalidentity',
                 'com.ixrerex.core.extraction.nfc',
                 'zendesk.ui.compose.android', 'com.ixsafen.workflow']


def pattern_regex(p):
    out, i = '', 0
    while i < len(p):
        if p.startswith('**/', i):
            out, i = out + '(?:.*/)?', i + 3
        elif p.startswith('**', i):
            out, i = out + '.*', i + 2
        elif p[i] == '*':
            out, i = out + '[^/]*', i + 1
        else:
            out, i = out + re.escape(p[i]), i + 1
    return re.compile(out + '$')


def part_files():
    for part in PARTS:
        path = os.path.join(ROOT, part)
        yield from sorted(glob.glob(os.path.join(path, '*.txt'))) if os.path.isdir(path) else glob.glob(path)


def sync_sources(src, dest, prefix):
    """A file is built when one list includes it and that same list does not leave it out."""
    lists = []
    for f in part_files():
        inc, exc = [], []
        for line in open(f):
            line = line.split('#')[0].strip()
            kind = re.match(r'(test:|stubs:)?', line).group(0)
            if line and kind == prefix:
                line = line[len(prefix):]
                (exc if line.startswith('!') else inc).append(pattern_regex(line.lstrip('!')))
        lists.append((inc, exc))
    wanted = set()
    for d, _, files in os.walk(src) if os.path.isdir(src) else ():
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if any(any(r.match(rel) for r in inc) and not any(r.match(rel) for r in exc) for inc, exc in lists):
                wanted.add(rel)
    for d, _, files in os.walk(dest):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dest)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for rel in wanted:
        s, t = os.path.join(src, rel), os.path.join(dest, rel)
        if not os.path.exists(t) or open(s, 'rb').read() != open(t, 'rb').read():
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)
    os.makedirs(dest, exist_ok=True)
    print(f'prepare: {len(wanted)} files of {os.path.relpath(src, ROOT)} in the build')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def android_attr_ids():
    jar = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))[0]
    out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}


def unpack_aars():
    """Returns [(package, res dir)] of the AARs that carry resources."""
    out = []
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(TARGET, 'aar', name)
        if not os.path.exists(os.path.join(dest, '.done')):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if not n.endswith('/') and not n.startswith('META-INF/MANIFEST'):
                                z.extract(n, classes)
            open(os.path.join(dest, '.done'), 'w').close()
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml')).read()).group(1)
            out.append((pkg, name, res))
    return out


for prefix, uri in [('android', ANDROID_NS), ('tools', 'http://schemas.android.com/tools'),
                    ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')]:
    ET.register_namespace(prefix, uri)


def rewrite_res(name, res, known):
    """Copies one AAR's res dir into TARGET/aar-res/NAME in a form aapt1 (API 29) accepts."""
    dest = os.path.join(TARGET, 'aar-res', name)
    if os.path.exists(os.path.join(dest, '.done')):
        return dest, []
    shutil.rmtree(dest, ignore_errors=True)
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    unmacro = lambda s: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    newer = []
    for d in sorted(os.listdir(res)):
        v = re.search(r'-v(\d+)', d)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, d))
        for f in os.listdir(os.path.join(res, d)):
            src, out = os.path.join(res, d, f), os.path.join(dest, d, f)
            if not f.endswith('.xml'):
                shutil.copy(src, out)
                continue
            text = unmacro(open(src, encoding='utf-8').read())
            if d.startswith('values'):
                root = ET.fromstring(text.encode('utf-8'))
                for el in list(root):
                    if el.tag == 'macro':
                        root.remove(el)
                    elif el.tag == 'id':
                        el.tag = 'item'
                        el.set('type', 'id')
                    elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
                        el.tag = 'item'
                        el.set('type', 'dimen')
                    elif el.tag == 'declare-styleable':
                        seen = set()
                        for a in list(el):
                            n = a.get('name', '')
                            if n in seen:
                                el.remove(a)
                                continue
                            seen.add(n)
                            if n.startswith('android:'):
                                a.attrib.pop('format', None)
                                if n[8:] not in known:
                                    el.remove(a)
                                    newer.append((el.get('name'), n[8:]))
                    elif el.tag == 'style':
                        for it in list(el):
                            n = it.get('name', '')
                            if n.startswith('android:') and n[8:] not in known:
                                el.remove(it)
                text = ET.tostring(root, encoding='unicode')
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: m.group(0) if m.group(1) in known else '', text)
            with open(out, 'w', encoding='utf-8') as o:
                o.write(text)
    open(os.path.join(dest, '.done'), 'w').close()
    with open(os.path.join(dest, '.newer'), 'w') as o:
        o.write('\n'.join(f'{s} {a}' for s, a in newer))
    return dest, newer


def main():
    sync_sources(SRC, os.path.join(TARGET, 'parts-src'), '')
    sync_sources(os.path.join(ROOT, 'stubs'), os.path.join(TARGET, 'parts-stubs'), 'stubs:')
    sync_sources(os.path.join(ROOT, 'src/test/java'), os.path.join(TARGET, 'parts-test'), 'test:')
    aars = unpack_aars()
    known = framework_attrs()
    res_dirs, packages, newer = [], [], set()
    for pkg, name, res in aars:
        d, _ = rewrite_res(name, res, known)
        res_dirs.append(d)
        # an AAR whose R.txt is empty reads no R class of its own: aapt writes none for it (most Compose AARs;
        # each R class holds every resource, and javac runs out of memory on a hundred of them)
        rtxt = os.path.join(TARGET, 'aar', name, 'R.txt')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt):
            packages.append(pkg)
        for line in open(os.path.join(d, '.newer')).read().splitlines():
            newer.add(tuple(line.split()))
    rdir = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    app_res = os.path.join(ROOT, 'src/main/res')
    # aapt1 knows no navigation type: graphs go in as xml resources, and R gets a navigation class
    nav = os.path.join(app_res, 'navigation')
    nav_names = sorted(f[:-4] for f in os.listdir(nav) if f.endswith('.xml')) if os.path.isdir(nav) else []
    if nav_names:
        copy = os.path.join(TARGET, 'app-res')
        shutil.rmtree(copy, ignore_errors=True)
        shutil.copytree(app_res, copy, ignore=lambda d, n: ['navigation'] if d == app_res else [])
        os.makedirs(os.path.join(copy, 'xml'), exist_ok=True)
        for n in nav_names:
            shutil.copy(os.path.join(nav, n + '.xml'), os.path.join(copy, 'xml'))
        app_res = copy
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
           '-I', FRAMEWORK, '-J', rdir, '-F', os.path.join(TARGET, 'resources.ap_')]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages + CODE_PACKAGES)))]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    ids = android_attr_ids()
    for rjava in glob.glob(os.path.join(rdir, '**', 'R.java'), recursive=True):
        text = open(rjava).read()
        for styleable, attr in sorted(newer):
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % re.escape(styleable), text)
            if not m or attr not in ids or re.search(r'int %s_android_%s\b' % (styleable, attr), text):
                continue
            items = [x for x in m.group(2).replace('\n', ' ').split(',') if x.strip()]
            index = len(items)
            items.append('0x%08x' % ids[attr])
            text = (text[:m.start()] + m.group(1) + ', '.join(x.strip() for x in items) + m.group(3)
                    + '\n        public static final int %s_android_%s = %d;' % (styleable, attr, index)
                    + text[m.end():])
        xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S)
        if nav_names and xml:
            lines = [l for l in xml.group(1).splitlines() if re.search(r'int (\w+)=', l)
                     and re.search(r'int (\w+)=', l).group(1) in nav_names]
            text = text[:xml.start()] + 'public static final class navigation {\n' + '\n'.join(lines) \
                + '\n    }\n    ' + text[xml.start():]
        with open(rjava, 'w') as o:
            o.write(text)
    pkg = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    conf = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as o:
        o.write(f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n'
                f'android_merged_manifest={MANIFEST}\nandroid_custom_package={pkg}\n')
    print(f'prepare: aapt built R for {len(set(packages + CODE_PACKAGES))} packages')


main()
