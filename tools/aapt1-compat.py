#!/usr/bin/env python3
"""Rewrite AAR resources (compiled for AAPT2) so Debian's aapt (AAPT1, Android 10) accepts them.

Usage: aapt1-compat.py RES_DIR...   (edits in place; idempotent)
  * <id name="x"/>                -> <item type="id" name="x"/>
  * <macro name="m">V</macro>      -> removed; every @macro/m in any XML of the given dirs -> V
  * a <declare-styleable> that lists the same <attr> twice keeps the first one; android:* attrs
    inside a styleable lose their format= (AAPT1 reads that as a re-definition)
  * <dimen name="x">30%</dimen>   -> <item name="x" type="dimen" format="fraction">30%</item>
  * layouts: @id/x -> @+id/x (AAPT2 resolves forward references to ids, AAPT1 does not)
  * aapt links against Debian's framework-res.apk (API 29): resource folders for API 30+ (-v30 ...)
    are removed, and android:* attributes that API 29 lacks (FRAMEWORK_NEW) are dropped
"""
import glob, os, re, sys

ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
STYLEABLE_RE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_RE = re.compile(r'\s*<attr\s[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def dedupe_styleable(m):
    seen, out, pos, body = set(), [], 0, m.group(2)
    for a in ATTR_RE.finditer(body):
        out.append(body[pos:a.start()])
        if a.group(1) not in seen:
            seen.add(a.group(1))
            t = a.group(0)
            if a.group(1).startswith('android:'):   # no re-definition of framework attrs
                t = re.sub(r'\s+format="[^"]*"', '', t, count=1)
            out.append(t)
        pos = a.end()
    out.append(body[pos:])
    return m.group(1) + ''.join(out) + m.group(3)


FRAMEWORK_NEW = ('lStar',)


def drop_new_framework_attrs(t):
    for a in FRAMEWORK_NEW:
        t = re.sub(r'\s+android:%s="[^"]*"' % a, '', t)                    # attribute on an element
        t = re.sub(r'\s*<item\s+name="android:%s"[^>]*>.*?</item>' % a, '', t, flags=re.S)
        t = re.sub(r'\s*<attr\s+name="android:%s"\s*/>' % a, '', t)        # styleable entry
    return t


def drop_new_api_folders(d):
    for sub in glob.glob(os.path.join(d, '*-v*')):
        m = re.search(r'-v(\d+)(?:-|$)', os.path.basename(sub))
        if m and int(m.group(1)) > 29:
            for f in glob.glob(os.path.join(sub, '*')):
                os.remove(f)
            os.rmdir(sub)


def main(dirs):
    for d in dirs:
        drop_new_api_folders(d)
    macros, values_files, all_xml = {}, [], []
    for d in dirs:
        all_xml += glob.glob(os.path.join(d, '*', '*.xml'))
        values_files += glob.glob(os.path.join(d, 'values*', '*.xml'))
    for d in dirs:
        for f in glob.glob(os.path.join(d, 'layout*', '*.xml')):
            s = open(f, encoding='utf-8', errors='surrogateescape').read()
            t = re.sub(r'="@id/', '="@+id/', s)
            if t != s:
                open(f, 'w', encoding='utf-8', errors='surrogateescape').write(t)
    for f in all_xml:
        s = open(f, encoding='utf-8', errors='surrogateescape').read()
        if any(('android:' + a) in s for a in FRAMEWORK_NEW):
            open(f, 'w', encoding='utf-8', errors='surrogateescape').write(drop_new_framework_attrs(s))
    for f in values_files:
        s = open(f, encoding='utf-8').read()
        t = ID_RE.sub(r'<item type="id" name="\1"/>', s)
        t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        for name, val in MACRO_RE.findall(t):
            macros[name] = val.strip()
        t = MACRO_RE.sub('', t)
        t = STYLEABLE_RE.sub(dedupe_styleable, t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
    if macros:
        for _ in range(5):   # macros may point at macros
            changed = False
            for k, v in list(macros.items()):
                nv = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
                if nv != v:
                    macros[k], changed = nv, True
            if not changed:
                break
        for f in all_xml:
            s = open(f, encoding='utf-8', errors='surrogateescape').read()
            if '@macro/' not in s:
                continue
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            open(f, 'w', encoding='utf-8', errors='surrogateescape').write(t)


if __name__ == '__main__':
    main(sys.argv[1:])
