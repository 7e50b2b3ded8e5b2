#!/usr/bin/env python3
"""Flatten the Android (AAR) part of the dependency graph into explicit Maven <dependency> entries.

Why: POMs published by Gradle for AndroidX/Compose often name an AAR dependency without
<type>aar</type> (Maven then looks for a .jar that does not exist) and KMP "root" modules
(e.g. androidx.compose.ui:ui) only point at their "-android"/"-jvm" variant.  Maven cannot
resolve that graph as published, so this tool resolves it once, Gradle-style (highest version
wins, type taken from each artifact's own <packaging>, KMP roots replaced by their variant),
and writes the result between the markers
    <!-- BEGIN generated android deps -->  ...  <!-- END generated android deps -->
of the pom.  Every androidx / com.google.android / AAR entry gets a *:* exclusion, so Maven
never walks those broken POMs again; plain jars from other groups (kotlinx, okhttp, dagger,
guava...) are listed without exclusions and Maven resolves their (sound) transitive graphs.

Usage: tools/gen-android-deps.py tools/android-deps.txt pom.xml
  android-deps.txt: one "group:artifact:version[:scope]" a line (# comments allowed);
  a line "pin group:artifact:version" forces that version (like Gradle's strict/force);
  "pin group:*:version" pins every artifact of the group (keep androidx.lifecycle aligned);
  "skip group:artifact|*" leaves those out (e.g. the Kotlin stdlib, which the pom declares itself).
POMs are fetched with `mvn dependency:get` (batched per BFS level) into ~/.m2.
"""
import os, re, subprocess, sys, tempfile

M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
WALK_GROUPS = ('androidx.', 'com.google.android.', 'io.coil-kt', 'com.airbnb.android',
               'com.google.firebase', 'com.android.billingclient', 'com.scottyab', 'info.hoang8f', 'jp.wasabeef',
               'io.realm', 'com.google.dagger', 'org.jetbrains.kotlinx')


def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ''))
        else:
            q = {'alpha': 0, 'beta': 1, 'rc': 2}.get(re.sub(r'\d+', '', p.lower()), 0)
            n = re.sub(r'\D', '', p)
            key.append((1, q, n.zfill(6)))
    return key + [(3, 0, '')]   # release sorts after any qualifier


def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


def fetch_poms(coords):
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not missing:
        return
    with tempfile.TemporaryDirectory() as d:
        deps = ''.join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
            f"</exclusion></exclusions></dependency>\n" for g, a, v in missing)
        open(f"{d}/pom.xml", 'w').write(
            "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>fetch</artifactId>"
            f"<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
        subprocess.run(['mvn', '-q', '-B', 'dependency:resolve', '-DfailOnWarning=false'], cwd=d,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for c in missing:   # one by one for whatever the batch could not get (clearer errors)
        if not os.path.exists(pom_path(*c)):
            subprocess.run(['mvn', '-q', '-B', 'dependency:get', f"-Dartifact={c[0]}:{c[1]}:{c[2]}:pom",
                            '-Dtransitive=false'], cwd='/tmp', stdout=subprocess.DEVNULL,
                           stderr=subprocess.DEVNULL)


def parse_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    s = open(p, encoding='utf-8').read()
    s = re.sub(r'<!--.*?-->', '', s, flags=re.S)
    packaging = (re.search(r'<packaging>\s*([^<\s]+)\s*</packaging>', s) or [None, 'jar'])[1]
    body = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', s, flags=re.S)
    body = re.sub(r'<build>.*?</build>', '', body, flags=re.S)
    body = re.sub(r'<profiles>.*?</profiles>', '', body, flags=re.S)
    deps = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', body, re.S):
        d = re.sub(r'<exclusions>.*?</exclusions>', '', d, flags=re.S)
        f = lambda t: (re.search(f'<{t}>\\s*(.*?)\\s*</{t}>', d, re.S) or [None, ''])[1]
        if f('scope') in ('test', 'provided', 'system') or f('optional') == 'true':
            continue
        dv = f('version').strip('[]()').split(',')[0]
        dv = dv.replace('${project.version}', v)
        dg = f('groupId').replace('${project.groupId}', g)
        if not dv or '$' in dv or '$' in dg:
            continue
        deps.append((dg, f('artifactId'), dv))
    return packaging, deps


def is_kmp_root(g, a, deps):
    return any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in deps)


def main(spec, pom):
    roots, pins, skips = [], {}, set()
    for line in open(spec):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        if line.startswith('skip '):
            g, a = line[5:].strip().split(':')
            skips.add((g, a))
            continue
        if line.startswith('pin '):
            g, a, v = line[4:].strip().split(':')
            pins[(g, a)] = v
            continue
        parts = line.split(':')
        roots.append((parts[0], parts[1], parts[2], parts[3] if len(parts) > 3 else 'compile'))

    best = {}        # (g,a) -> version
    scope = {}       # (g,a) -> 'compile' | 'test'
    info = {}        # (g,a,v) -> (packaging, deps)
    pin = lambda g, a, v: pins.get((g, a), pins.get((g, '*'), v))
    frontier = [(g, a, pin(g, a, v), s) for g, a, v, s in roots]
    while frontier:
        nxt = []
        fetch_poms({(g, a, v) for g, a, v, _ in frontier})
        for g, a, v, s in frontier:
            ga = (g, a)
            if ga in skips or (g, '*') in skips:
                continue
            v = pin(g, a, v)
            newer = ga not in best or vkey(v) > vkey(best[ga])
            widened = s == 'compile' and scope.get(ga) == 'test'
            if not newer and not widened:
                continue
            if newer:
                best[ga] = v
            scope[ga] = 'compile' if s == 'compile' or scope.get(ga) == 'compile' else 'test'
            if (g, a, best[ga]) not in info:
                info[(g, a, best[ga])] = parse_pom(g, a, best[ga])
            pi = info[(g, a, best[ga])]
            if pi is None:
                continue
            packaging, deps = pi
            if packaging == 'aar' or g.startswith(WALK_GROUPS) or is_kmp_root(g, a, deps):
                nxt += [(dg, da, dv, scope[ga]) for dg, da, dv in deps]
        frontier = nxt

    out, problems = [], []
    for (g, a), v in sorted(best.items()):
        pi = info.get((g, a, v))
        if pi is None:
            problems.append(f"no POM served for {g}:{a}:{v}")
            continue
        packaging, deps = pi
        # KMP root: it points at its platform variant; keep only the variant
        if is_kmp_root(g, a, deps):
            continue
        if packaging == 'pom':
            continue
        typ = 'aar' if packaging == 'aar' else 'jar'
        walked = typ == 'aar' or g.startswith(WALK_GROUPS)
        x = ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
             if walked else '')
        t = '<type>aar</type>' if typ == 'aar' else ''
        sc = '<scope>test</scope>' if scope[(g, a)] == 'test' else ''
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                   f"<version>{v}</version>{t}{sc}{x}</dependency>")
    block = '\n'.join(out)
    s = open(pom).read()
    m = re.search(r'(<!-- BEGIN generated android deps[^>]*-->)(.*?)([ \t]*<!-- END generated android deps -->)', s, re.S)
    if not m:
        sys.exit('markers not found in ' + pom)
    s2 = s[:m.end(1)] + '\n' + block + '\n' + s[m.start(3):]
    open(pom, 'w').write(s2)
    print(f"{len(out)} dependencies written to {pom}")
    for p in problems:
        print('WARNING:', p)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
