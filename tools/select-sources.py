#!/usr/bin/env python3
"""Lay out target/src-main and target/res-main: src/main/java and src/main/res less the files that
tools/build-excludes.txt keeps out.

Usage: select-sources.py BASEDIR
  build-excludes.txt: one glob a line, relative to src/main/java, or to src/main for the lines that
  start with 'res/' ('**' spans folders, '#' comments).
  Files are hard-linked (copied where links fail), so kotlinc/kapt/javac and aapt read plain trees.
"""
import os, re, shutil, sys

base = sys.argv[1]
trees = {'java': [], 'res': []}
for line in open(os.path.join(base, 'tools', 'build-excludes.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        rx = re.escape(line).replace(r'\*\*', '.*').replace(r'\*', '[^/]*').replace(r'\?', '[^/]')
        trees['res' if line.startswith('res/') else 'java'].append(re.compile(rx + '$'))
for tree, out, prefix in (('java', 'src-main', ''), ('res', 'res-main', 'res/')):
    src = os.path.join(base, 'src', 'main', tree)
    out = os.path.join(base, 'target', out)
    shutil.rmtree(out, ignore_errors=True)
    kept = left = 0
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if any(p.match(prefix + rel) for p in trees[tree]):
                left += 1
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            try:
                os.link(os.path.join(d, f), dst)
            except OSError:
                shutil.copy2(os.path.join(d, f), dst)
            kept += 1
    print(f'select-sources: {kept} files of src/main/{tree} in the build, {left} kept out')
