#!/usr/bin/env python3
"""Lay out target/src-main: src/main/java less the files that tools/build-excludes.txt keeps out.

Usage: select-sources.py BASEDIR
  build-excludes.txt: one glob a line, relative to src/main/java ('**' spans folders, '#' comments).
  Files are hard-linked (copied where links fail), so kotlinc/kapt/javac read one plain tree.
"""
import fnmatch, os, re, shutil, sys

base = sys.argv[1]
src = os.path.join(base, 'src', 'main', 'java')
out = os.path.join(base, 'target', 'src-main')
pats = []
for line in open(os.path.join(base, 'tools', 'build-excludes.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        rx = re.escape(line).replace(r'\*\*', '.*').replace(r'\*', '[^/]*').replace(r'\?', '[^/]')
        pats.append(re.compile(rx + '$'))
shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if any(p.match(rel) for p in pats):
            left += 1
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        try:
            os.link(os.path.join(d, f), dst)
        except OSError:
            shutil.copy2(os.path.join(d, f), dst)
        kept += 1
print(f'select-sources: {kept} files in the build, {left} kept out')
