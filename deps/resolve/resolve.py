#!/usr/bin/env python3
"""One-off resolver: Gradle-like "highest version wins" over the AndroidX graph, then flat lockfile POMs.

Maven alone can't resolve the AndroidX graph (AAR deps declared without <type>aar</type>, hard ranges,
nearest-wins). Only POMs are needed to collect the tree, so: a throwaway POM (work/pom.xml) imports the compose
BOM, `dependency:tree -Dverbose` runs, every artifact is pinned in dependencyManagement to the highest version
seen, repeat until stable. Then the main roots alone and main+test roots are collected once more and written
as flat lists (every dependency with exclusions *:*) into ../main/pom.xml and ../test/pom.xml.
"""
import os, re, subprocess, sys

HERE = os.path.dirname(os.path.abspath(__file__))
DEPS, WORK = os.path.dirname(HERE), os.path.join(HERE, 'work')
M2 = os.path.expanduser('~/.m2/repository')
BOM = ('androidx.compose', 'compose-bom', '2024.12.01')
C, L, M3, CAM, COIL3 = '1.7.6', '2.8.7', '1.11.1', '1.5.3', '3.0.4'
MAIN = [f'androidx.compose.{g}:{a}-android:{C}:aar' for g, a in [
            ('ui', 'ui'), ('ui', 'ui-graphics'), ('ui', 'ui-text'), ('ui', 'ui-unit'), ('foundation', 'foundation'),
            ('foundation', 'foundation-layout'), ('material', 'material-icons-core'), ('material', 'material-icons-extended'),
            ('animation', 'animation'), ('animation', 'animation-core'), ('runtime', 'runtime'), ('runtime', 'runtime-saveable')]] + [
    'androidx.compose.material3:material3-android:1.3.1:aar',
    'androidx.activity:activity-compose:1.9.3:aar', 'androidx.core:core-ktx:1.13.1:aar', 'androidx.core:core-splashscreen:1.0.1:aar',
    f'androidx.lifecycle:lifecycle-runtime-ktx-android:{L}:aar', f'androidx.lifecycle:lifecycle-runtime-compose-android:{L}:aar',
    f'androidx.lifecycle:lifecycle-process:{L}:aar', f'androidx.lifecycle:lifecycle-viewmodel-compose-android:{L}:aar',
    'androidx.work:work-runtime-ktx:2.9.1:aar'] + [
    f'androidx.media3:media3-{a}:{M3}:aar' for a in ['common', 'exoplayer', 'ui', 'datasource', 'datasource-okhttp', 'transformer', 'effect']] + [
    f'androidx.camera:camera-{a}:{CAM}:aar' for a in ['core', 'camera2', 'lifecycle', 'video', 'view']] + [
    'io.coil-kt:coil-compose:2.7.0:aar'] + [
    f'io.coil-kt.coil3:{a}:{COIL3}:{t}' for a, t in [('coil-compose-android', 'aar'),
                                                     ('coil-network-okhttp-jvm', 'jar:!io.coil-kt.coil3:coil-core-jvm,io.coil-kt.coil3:coil-network-core-jvm'),
                                                     ('coil-network-core-android', 'aar'), ('coil-gif', 'aar'), ('coil-video', 'aar')]] + [
    'com.google.android.material:material:1.12.0:aar',
    'org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.2:jar', 'org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:1.10.2:jar',
    'org.jetbrains.kotlinx:kotlinx-serialization-json-jvm:1.9.0:jar', 'org.jetbrains.kotlinx:kotlinx-serialization-core-jvm:1.9.0:jar',
    'com.squareup.okhttp3:okhttp:4.12.0:jar', 'com.squareup.okio:okio-jvm:3.6.0:jar', 'com.google.guava:guava:33.3.1-android:jar',
    'org.jetbrains.kotlin:kotlin-stdlib:2.3.21:jar']
TEST = ['org.robolectric:robolectric:4.18.1:jar', 'junit:junit:4.13.2:jar',
        f'androidx.compose.ui:ui-test-junit4-android:{C}:aar', f'androidx.compose.ui:ui-test-manifest:{C}:aar',
        'androidx.test:core:1.5.0:aar', 'androidx.test:monitor:1.6.1:aar', 'androidx.work:work-testing:2.9.1:aar']
# whole groups (or group:artifact-prefix) held at one version
FAMILY = {'androidx.lifecycle': L, 'androidx.media3': M3, 'androidx.camera': CAM, 'org.jetbrains.kotlin': '2.3.21',
          'org.jetbrains.kotlinx:kotlinx-coroutines': '1.10.2'}
FIXED = {('org.robolectric', 'nativeruntime-dist-compat'): '1.0.19'}
DROP = {'org.jetbrains.kotlin:kotlin-stdlib-common', 'org.robolectric:android-all'}


def vkey(v):  # numeric parts; a qualifier (alpha, rc, ...) sorts below the release
    return ([int(x) if x.isdigit() else -1 for x in re.split(r'[.-]', v)] + [0] * 6)[:6]


def family(g, a):
    return FAMILY.get(g) or next((v for k, v in FAMILY.items() if f'{g}:{a}'.startswith(k + ('' if ':' in k else ':'))), None)


def want(g, a, seen):
    if (g, a) in FIXED: return FIXED[(g, a)]
    if family(g, a): return family(g, a)
    best = max(seen, key=vkey)
    return re.sub(r'-jre$', '-android', best) if (g, a) == ('com.google.guava', 'guava') else best


def dep(g, a, v, t, extra=''):
    if ':!' in t:  # root with exclusions: 'jar:!g:a,g:a'
        t, ex = t.split(':!', 1)
        extra += '<exclusions>' + ''.join(f'<exclusion><groupId>{x.split(":")[0]}</groupId><artifactId>{x.split(":")[1]}</artifactId></exclusion>'
                                          for x in ex.split(',')) + '</exclusions>'
    return f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>{extra}</dependency>\n'


def tree(roots, pins):
    """Collect the graph with dependency:tree -Dverbose; returns {(g,a): set(versions seen)} or a conflict message."""
    os.makedirs(WORK, exist_ok=True)
    mgmt = dep(*BOM, 'pom', '<scope>import</scope>') + ''.join(dep(g, a, v, t) for (g, a), v in sorted(pins.items()) for t in ('jar', 'aar'))
    deps = ''.join(dep(*r.split(':', 3)) for r in roots)
    open(os.path.join(WORK, 'pom.xml'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>\n'
        '  <groupId>resolve</groupId><artifactId>resolve</artifactId><version>1</version><packaging>pom</packaging>\n'
        f'  <dependencyManagement><dependencies>\n{mgmt}  </dependencies></dependencyManagement>\n'
        f'  <dependencies>\n{deps}  </dependencies>\n</project>\n')
    out_file = os.path.join(WORK, 'tree.txt')
    if os.path.exists(out_file): os.remove(out_file)
    r = subprocess.run(['mvn', '-B', '-f', os.path.join(WORK, 'pom.xml'), 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree',
                        f'-DoutputFile={out_file}', '-Dverbose=true'], capture_output=True, text=True)
    m = re.search(r'Could not resolve version conflict among \[(.*)\] -> \[Help', r.stdout)
    if m: return m.group(1)
    if not os.path.exists(out_file): sys.exit(r.stdout[-4000:])
    nodes, edges, stack = {}, {}, [None]
    for line in open(out_file).read().splitlines()[1:]:
        body = re.sub(r'^[| +\\-]*', '', line)
        depth = (len(line) - len(body)) // 3
        p = body.lstrip('(').split(' ')[0].split(':')
        g, a, v = p[0], p[1], p[4] if len(p) >= 6 else p[3]
        nodes.setdefault((g, a), set()).add(v)
        del stack[depth:]; stack.append((g, a))
        edges.setdefault(stack[-2], set()).add((g, a))  # stack[-2] is None for a root
        for w in re.findall(r'(?:conflict with|managed from) ([\w.-]+)', line): nodes[(g, a)].add(w)
    # Gradle constraints are published as the POM's <dependencyManagement>: they count for artifacts in the graph
    for (g, a), vs in list(nodes.items()):
        v = max(vs, key=vkey); pom = f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.pom'
        dm = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', open(pom).read(), re.S) if os.path.exists(pom) else None
        for g2, a2, v2 in re.findall(r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>\[?([\w.-]+)', dm.group(1) if dm else ''):
            if (g2, a2) in nodes: nodes[(g2, a2)].add(v2)
    return nodes, edges


def resolve_pins():
    pins = dict(FIXED)
    for it in range(30):
        nodes = tree(MAIN + TEST, pins)
        if isinstance(nodes, str):  # hard-range conflict: pin every artifact named to its highest version
            allv = {}
            for g, a, t, v in re.findall(r'([\w.-]+):([\w.-]+):(jar|aar):(\[[^\]]*\]|[\w.-]+)', nodes):
                allv.setdefault((g, a), set()).add(v.strip('[]').split(',')[0])
            for ga, vs in allv.items():
                pins[ga] = want(*ga, vs | {pins.get(ga, '0')}); print('conflict pin', *ga, pins[ga])
            continue
        nodes = nodes[0]; changed = False
        for (g, a), vs in nodes.items():
            best = want(g, a, vs)
            if (len(vs) > 1 or family(g, a) or (g, a) in FIXED) and pins.get((g, a)) != best:
                if family(g, a) and max(vs, key=vkey) != best and vkey(max(vs, key=vkey)) > vkey(best):
                    print(f'NOTE {g}:{a} held at {best}, graph asks for {sorted(vs, key=vkey)}')
                pins[(g, a)] = best; changed = True; print('pin', g, a, best, sorted(vs, key=vkey))
        print('iteration', it, 'changed', changed, len(nodes), 'artifacts')
        if not changed: return pins
    sys.exit('no fixed point')


def flatten(graph, pins):
    """Walk the graph from the roots as Gradle would on Android: a KMP root module stands for its -android (else
    -jvm) sibling and a -jvm module for its -android sibling; their own POM dependencies are not followed."""
    nodes, edges = graph
    keys = {f'{g}:{a}' for g, a in nodes}
    def sub(ga):
        s = f'{ga[0]}:{ga[1]}'
        for alt in ([s + '-android', s + '-jvm'] + ([s[:-4] + '-android'] if s.endswith('-jvm') else [])):
            if alt in keys: return tuple(alt.split(':'))
        return ga
    seen, todo = set(), [sub(x) for x in edges[None]]
    while todo:
        ga = todo.pop()
        if ga in seen or f'{ga[0]}:{ga[1]}' in DROP: continue
        seen.add(ga); todo += [sub(x) for x in edges.get(ga, ())]
    out = []
    for g, a in sorted(seen):
        v = pins.get((g, a), max(nodes[(g, a)], key=vkey))
        m = re.search(r'<packaging>([^<]+)</packaging>', open(f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.pom').read())
        pk = m.group(1).strip() if m else 'jar'
        if pk != 'pom': out.append((g, a, v, 'aar' if pk == 'aar' else 'jar'))
    return out


def write_module(path, artifact_id, desc, libs, extra=''):
    ex = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    body = ''.join(dep(g, a, v, t, ('<optional>true</optional>' if t == 'aar' else '') + ex) for g, a, v, t in libs)
    open(path, 'w').write(f'''<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by deps/resolve/resolve.py: do not edit by hand, rerun it (see deps/resolve/README.md).
     {desc}
     {sum(t == 'aar' for *_, t in libs)} AARs (merged into this jar, optional so they don't travel on) and
     {sum(t == 'jar' for *_, t in libs)} jars (ordinary dependencies); every one pinned, with exclusions *:*. -->
<project xmlns="http://maven.apache.org/POM/4.0.0" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
  <modelVersion>4.0.0</modelVersion>
  <parent><groupId>com.dranevia.social</groupId><artifactId>deps</artifactId><version>1.10</version></parent>
  <artifactId>{artifact_id}</artifactId>
  <packaging>jar</packaging>
{extra}  <dependencies>
{body}  </dependencies>
  <build>
    <plugins>
      <plugin><artifactId>maven-dependency-plugin</artifactId></plugin>
      <plugin><artifactId>maven-antrun-plugin</artifactId></plugin>
    </plugins>
  </build>
</project>
''')
    print(path, len(libs), 'libraries')


if __name__ == '__main__':
    pins = resolve_pins()
    main = flatten(tree(MAIN, pins), pins)
    everything = flatten(tree(MAIN + TEST, pins), pins)
    in_main = {(g, a) for g, a, *_ in main}
    test = [x for x in everything if (x[0], x[1]) not in in_main]
    write_module(os.path.join(DEPS, 'main', 'pom.xml'), 'android-deps', 'Main (app) libraries.', main)
    write_module(os.path.join(DEPS, 'test', 'pom.xml'), 'android-test-deps',
                 'Test-only libraries (what main has is left out); Robolectric and JUnit pass on as ordinary jars.', test,
                 '  <dependencyManagement><dependencies>\n' + ''.join(dep(g, a, v, 'jar') for (g, a), v in FIXED.items()) +
                 '  </dependencies></dependencyManagement>\n')
