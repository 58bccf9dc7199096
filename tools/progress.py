#!/usr/bin/env python3
"""Compiles the whole tree (src/main/java with its Kotlin files, and stubs/) without stopping at errors, and prints
the number of errors per file and the missing names ordered by how often they are used.

    python3 tools/progress.py            # report
    python3 tools/progress.py --fixpoint # also: the files that compile together, and the exclude list for the pom
    python3 tools/progress.py --errors   # also every error line, per file

Needs the libraries and R classes in target/classes: when they are not there, it runs `mvn -B -ntp generate-sources`.
Kotlin: every .kt file is compiled with the Java sources beside it; files whose Kotlin errors remain are dropped
and the rest compiled again, so that javac sees the Kotlin classes that do compile. Java: one javac run over all
.java files that goes on after errors (-XDshould-stop.ifError=FLOW). Exit code 0: it only informs."""
import collections, os, re, shutil, subprocess, sys, tempfile

ROOTS = ['src/main/java', 'stubs']
KOTLIN_POM = '''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>
<artifactId>x</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>
<artifactId>kotlin-compiler-embeddable</artifactId><version>{v}</version></dependency></dependencies></project>'''


def sources(ext):
    return sorted(os.path.join(d, f) for r in ROOTS if os.path.isdir(r)
                  for d, _, fs in os.walk(r) for f in fs if f.endswith(ext))


def mvn(*args):
    r = subprocess.run(['mvn', '-B', '-q', '-ntp', '-Dstyle.color=never', *args], capture_output=True, text=True)
    if r.returncode:
        sys.exit(r.stdout + r.stderr)


def classpath(pom, out, *args):
    mvn('-f', pom, 'dependency:build-classpath', f'-Dmdep.outputFile={out}', *args)
    return os.pathsep.join(j for j in open(out).read().strip().split(os.pathsep) if j.endswith('.jar'))


def kotlin_classpath(tmp):
    version = re.search(r'<kotlin.version>([^<]+)<', open('pom.xml').read()).group(1)
    open(f'{tmp}/pom.xml', 'w').write(KOTLIN_POM.format(v=version))
    return classpath(f'{tmp}/pom.xml', f'{tmp}/kotlin.cp')


def kotlinc(compiler_cp, kt_files, java_files, classpath, out, missing):
    """-> {file: [error lines]}; classes in out when there is no error; unresolved names counted in missing"""
    if not kt_files:
        return {}
    args = ['java', '-Xss8m', '-cp', compiler_cp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn',
            '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-cp', classpath, '-d', out] + kt_files + java_files
    r = subprocess.run(args, capture_output=True, text=True)
    errors = collections.defaultdict(list)
    lines = (r.stdout + r.stderr).splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'(?:e: )?(?:file://)?([^:\s]+\.kt):(\d+):\d+:? (?:error: )?(.*)', line)
        if m and not m.group(3).startswith('warning'):
            errors[os.path.relpath(m.group(1))].append(f'{m.group(2)}: {m.group(3)}')
            ref = re.match(r"unresolved reference '(\w+)'", m.group(3))
            src = lines[i + 1].strip() if i + 1 < len(lines) else ''
            imp = re.match(r'import ([\w.]+)', src)
            if ref:
                missing[imp.group(1) if imp else ref.group(1)] += 1
        elif line.startswith(('e: ', 'error: ', 'exception: ')):
            errors['(kotlinc)'].append(line)
    return errors


def javac(java_files, classpath, out):
    """-> ({file: [error lines]}, Counter of missing names)"""
    if not java_files:
        return {}, collections.Counter()
    with open(f'{out}.args', 'w') as f:
        f.write('\n'.join(java_files))
    r = subprocess.run(['javac', '-J-Xss8m', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                        '-XDshould-stop.ifError=FLOW', '-cp', classpath, '-d', out, f'@{out}.args'],
                       capture_output=True, text=True)
    errors, missing = collections.defaultdict(list), collections.Counter()
    lines = r.stderr.splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'(.+\.java):(\d+): error: (.*)', line)
        if not m:
            continue
        path, msg = os.path.relpath(m.group(1)), m.group(3)
        src = lines[i + 1].strip() if i + 1 < len(lines) else ''
        detail = [re.sub(r'\s+', ' ', n.strip()) for n in lines[i + 2:i + 6] if re.match(r'\s+(symbol|location):', n)]
        errors[path].append(f'{m.group(2)}: {msg}' + ''.join(f' [{d}]' for d in detail))
        imp = re.match(r'import (?:static )?([\w.]+);', src)
        if imp and (msg.startswith('package ') or msg == 'cannot find symbol'):
            missing[imp.group(1)] += 1
        elif msg.startswith('package ') and msg.endswith(' does not exist'):
            missing[msg[8:-15]] += 1
        elif msg == 'cannot find symbol':
            sym = loc = ''
            for nxt in lines[i + 1:i + 6]:
                s = re.match(r'\s+symbol:\s+(.*)', nxt)
                l = re.match(r'\s+location:\s+(?:variable \w+ of type |class |interface |package )?(.*)', nxt)
                sym, loc = (s.group(1) if s else sym), (l.group(1) if l else loc)
            if sym.startswith('class '):
                missing[sym[6:] if not loc or '.' not in loc or ' ' in loc or loc.endswith(sym[6:]) else f'{loc}.{sym[6:]}'] += 1
            elif sym:
                missing[f'{loc}: {sym}' if loc else sym] += 1
    return errors, missing


def compile_all(compiler_cp, cp, kt, java, tmp, tag):
    """Kotlin until what is left compiles, then javac over the Java files. -> (kotlin errors, java errors, missing)"""
    kerrors, left, kmissing = {}, list(kt), collections.Counter()
    kout = f'{tmp}/{tag}-kotlin'
    while left:
        shutil.rmtree(kout, ignore_errors=True)
        e = kotlinc(compiler_cp, left, java, cp, kout, kmissing if left == kt else collections.Counter())
        if not e:
            break
        kerrors.update({f: v for f, v in e.items() if f not in kerrors})
        if '(kotlinc)' in e and len(e) == 1:
            break
        left = [f for f in left if f not in e]
    if not left:
        shutil.rmtree(kout, ignore_errors=True)
    jerrors, missing = javac(java, os.pathsep.join([kout, cp]), f'{tmp}/{tag}-java')
    return kerrors, jerrors, missing + kmissing


def main():
    os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
    if not os.path.isdir('target/classes/androidx'):
        mvn('generate-sources')
    tmp = tempfile.mkdtemp(prefix='progress-')
    compiler_cp = kotlin_classpath(tmp)
    cp = os.pathsep.join(['target/classes', classpath('pom.xml', f'{tmp}/project.cp', '-Dmdep.includeScope=compile')])
    kt, java = sources('.kt'), sources('.java')
    kerrors, jerrors, missing = compile_all(compiler_cp, cp, kt, java, tmp, 'all')
    print(f'== errors per file (Kotlin files with errors: {len(kerrors)} of {len(kt)}; '
          f'Java files with errors: {len(jerrors)} of {len(java)}) ==')
    for f, e in sorted({**kerrors, **jerrors}.items(), key=lambda x: (-len(x[1]), x[0])):
        print(f'{len(e):6d}  {f}')
        if '--errors' in sys.argv:
            print(''.join(f'          {line}\n' for line in e), end='')
    print(f'== missing names, by use ({len(missing)} names, {sum(missing.values())} uses) ==')
    for name, n in missing.most_common():
        print(f'{n:6d}  {name}')
    print(f'TOTAL: {sum(map(len, kerrors.values()))} Kotlin errors in {len(kerrors)} files, '
          f'{sum(map(len, jerrors.values()))} Java errors in {len(jerrors)} files, {len(missing)} missing names')
    if '--fixpoint' in sys.argv:
        ok_kt, ok_java, step = list(kt), list(java), 0
        while True:
            step += 1
            ke, je, _ = compile_all(compiler_cp, cp, ok_kt, ok_java, tmp, f'fix{step}')
            if not ke and not je:
                break
            ok_kt = [f for f in ok_kt if f not in ke]
            ok_java = [f for f in ok_java if f not in je]
        print('== compile together ==')
        print('\n'.join(ok_kt + ok_java))
        print('== exclude list ==')
        for f in sorted(set(kt + java) - set(ok_kt + ok_java)):
            print(f'<exclude>{f.split("/java/", 1)[-1]}</exclude>')


if __name__ == '__main__':
    main()
