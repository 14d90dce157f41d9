#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their classes on the
class path (target/classes), runs Debian's aapt over the app's and the AARs' resources to make R and
target/resources.ap_, and writes the test_config.properties that points Robolectric at them."""
import os, re, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aar-unpacked')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
framework = '/usr/share/android-framework-res/framework-res.apk'

# Libraries built against the old support library (SmartRefreshLayout) name its classes; the app has AndroidX.
# Like Jetifier, rewrite those names in their class files' constant pools.
SUPPORT_CLASSES = {
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
}
SUPPORT_NAME = re.compile(rb'android/support/(?:annotation/\w+|[\w/]+?/\w+)(?=[;$<]|$)')
CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def support_to_androidx(match):
    name = match.group(0).decode()
    if name.startswith('android/support/annotation/'):
        return ('androidx/annotation/' + name[len('android/support/annotation/'):]).encode()
    return SUPPORT_CLASSES.get(name, name).encode()


def jetify(data):
    """Rewrites the support-library names in one class file's Utf8 constants."""
    count = int.from_bytes(data[8:10], 'big')
    out, i, index = [data[:10]], 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = SUPPORT_NAME.sub(support_to_androidx, data[i + 3:i + 3 + length])
            out.append(bytes([1]) + len(text).to_bytes(2, 'big') + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + CP_SIZES[tag]])
            i += 1 + CP_SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
ANDROID_ATTR_FORMAT = re.compile(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?')


def rewrite_res(res_dir):
    for root, _, files in os.walk(res_dir):
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(root, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            new = text
            if os.path.basename(root).startswith('values'):
                new = ID_TAG.sub(r'<item type="id" name="\1"/>', new)
                new = ANDROID_ATTR_FORMAT.sub(r'<attr \1', new)
            elif os.path.basename(root).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)


def main():
    os.makedirs(classes, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not aar.endswith('.aar'):
            continue
        out = os.path.join(unpacked, aar[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aars, aar)) as z:
                z.extractall(out)
            res = os.path.join(out, 'res')
            if os.path.isdir(res):
                rewrite_res(res)
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.startswith('META-INF/') or member.endswith('/'):
                            continue
                        data = z.read(member)
                        if member.endswith('.class') and b'android/support/' in data:
                            data = jetify(data)
                        path = os.path.join(classes, member)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as f:
                            f.write(data)
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
        packages.append(pkg)
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    assets = os.path.join(base, 'src', 'main', 'assets')
    apk = os.path.join(target, 'resources.ap_')
    # A debug build (--debug-mode: android:debuggable), as the tests and the start are: only such a build takes the
    # launch extras that point the app at the stand-ins (SplashPresenter.getAppConfigFromConfigTool).
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--debug-mode',
           '--extra-packages', ':'.join(packages + ['com.lanrotor.roamingman']),
           '-J', gen, '-M', manifest, '-S', os.path.join(base, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-I', framework, '-F', apk]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    config_dir = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_merged_assets=%s\n' % assets)


if __name__ == '__main__':
    main()
