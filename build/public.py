# Writes src/main/res/values/public.xml: pins each resource that src/main/res defines to the id that
# com/melvitix/tools/R.java gives it (aapt then keeps those ids). Run by hand after adding resources.
import os, re
res = 'src/main/res'
rj = open('src/main/java/com/melvitix/tools/R.java').read()
ids = {}
for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n  \}', rj, re.S):
    if cls == 'styleable': continue
    for name, val in re.findall(r'public static int (\w+) = (0x[0-9a-f]+);', body):
        ids[(cls, name)] = val
extra = 'build/pins.txt'  # "type name 0x7f…" lines for numeric ids the app's code uses
if os.path.exists(extra):
    for line in open(extra):
        if line.strip() and not line.startswith('#'):
            t, n, v = line.split(); ids[(t, n)] = v
have = set()
for d in os.listdir(res):
    t = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        path = os.path.join(res, d, f)
        text = open(path, errors='ignore').read() if f.endswith('.xml') else ''
        for i in re.findall(r'@\+id/(\w+)', text): have.add(('id', i))
        if t != 'values':
            have.add((t, f.split('.')[0])); continue
        if f == 'public.xml': continue
        for tag, n in re.findall(r'<(string|color|style|attr|dimen|bool|integer|array|string-array|integer-array|drawable|plurals)\s+name="([\w.:]+)"', text):
            tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            if ':' not in n: have.add((tag, n.replace('.', '_')))
        for tp, n in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', text): have.add((tp, n))
names = {}
for d in os.listdir(res):
    if d.startswith('values'):
        for f in os.listdir(os.path.join(res, d)):
            for n in re.findall(r'<style\s+name="([\w.]+)"', open(os.path.join(res, d, f)).read()): names[n.replace('.', '_')] = n
out = ['<resources>']
declared = set()
for d in os.listdir(res):
    if d.startswith('values'):
        for f in os.listdir(os.path.join(res, d)):
            if f != 'public.xml': declared |= set(re.findall(r'<item\s+type="id"\s+name="(\w+)"', open(os.path.join(res, d, f)).read()))
for (t, n), v in sorted(ids.items(), key=lambda x: x[1]):
    if t == 'id' and (t, n) in have and n not in declared:
        out.append(f'  <item type="id" name="{n}"/>')  # an id made by @+id in a layout must exist before it is pinned
for (t, n), v in sorted(ids.items(), key=lambda x: x[1]):
    if (t, n) in have:
        out.append(f'  <public type="{t}" name="{names.get(n, n) if t == "style" else n}" id="{v}"/>')
out.append('</resources>')
open(os.path.join(res, 'values/public.xml'), 'w').write('\n'.join(out) + '\n')
print(len(out) - 2, 'pins')
