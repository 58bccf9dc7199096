#!/usr/bin/env python3
"""Rewrites the exclude list of pom.xml from `python3 tools/progress.py --fixpoint` output (file given as argument):
first-commit files that compile now leave the list (it only shrinks for them); files written since that don't
compile yet (they wait for other missing classes) stand in a second block. Kotlin files that compile go into
kotlin-maven-plugin's sourceDirs."""
import re, subprocess, sys

out = open(sys.argv[1]).read()
together = out.split('== compile together ==\n')[1].split('== exclude list ==')[0].split()
root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', root], capture_output=True, text=True).stdout.split())
pom = open('pom.xml').read()
old = re.findall(r'<exclude>([^<]+)</exclude>', pom)
ok = {p.split('src/main/java/', 1)[-1].split('stubs/', 1)[-1] for p in together}
import os
allsrc = [os.path.join(d, f) for r in ('src/main/java', 'stubs') for d, _, fs in os.walk(r) for f in fs
          if f.endswith(('.java', '.kt'))]
rel = lambda p: p.split('src/main/java/', 1)[-1] if p.startswith('src/main/java/') else p.split('stubs/', 1)[-1]
first_out = sorted(e for e in old if ('src/main/java/' + e) in first and e not in ok)
new_out = sorted(rel(p) for p in allsrc if p not in first and rel(p) not in ok)
kt_in = sorted(p for p in together if p.endswith('.kt'))
ind = ' ' * 14
block = ''.join(f'{ind}<exclude>{e}</exclude>\n' for e in first_out)
block += f'{ind}<!-- written since the first commit, waiting for other missing classes to compile -->\n'
block += ''.join(f'{ind}<exclude>{e}</exclude>\n' for e in new_out)
pom = re.sub(r'(<excludes>[^\n]*\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + block.rstrip('\n') + m.group(3), pom, flags=re.S)
kblock = ''.join(f'{ind}<sourceDir>{p}</sourceDir>\n' for p in kt_in)
pom = re.sub(r'(<sourceDirs>\n)(.*?)(\s*</sourceDirs>)', lambda m: m.group(1) + kblock.rstrip('\n') + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'first-commit files out: {len(first_out)} (was {len([e for e in old if ("src/main/java/" + e) in first])}); '
      f'new files out: {len(new_out)}; Kotlin files in: {len(kt_in)}')
